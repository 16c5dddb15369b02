/*
 * Holds a record made of an optional label, two integer id lists and an optional note, and writes
 * and reads it as Externalizable data. The switch on kind has only a default branch, so every kind
 * behaves the same. writeExternal and readExternal share one field order: label flag and text, id
 * count and ids, other-id count and ids, then note flag and text.
 */
package app.serial;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public final class SerialRecord implements Externalizable {
    public final int kind;
    public boolean hasLabel;
    public String label;
    /**
     * Raw lists that must hold only Integer values, since writeExternal casts each element; getIds
     * and getOtherIds return these same lists.
     */
    public final ArrayList ids;
    public final ArrayList otherIds;
    public boolean hasNote;
    public String note;

    public SerialRecord(int kind) {
        switch (kind) {
            default:
                this.kind = kind;
                this.label = "";
                this.ids = new ArrayList();
                this.otherIds = new ArrayList();
                this.note = "";
                return;
        }
    }

    public final int idCount() {
        switch (this.kind) {
            default:
                return this.ids.size();
        }
    }

    public final ArrayList getIds() {
        switch (this.kind) {
            default:
                return this.ids;
        }
    }

    public final ArrayList getOtherIds() {
        switch (this.kind) {
            default:
                return this.otherIds;
        }
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException {
        switch (this.kind) {
            default:
                // readExternal appends to the existing lists and leaves label and note untouched
                // when their flag is false, so reading into a record that already holds ids keeps
                // the old ones ahead of the new ones. A count of zero or less reads no ids.
                if (in.readBoolean()) {
                    String text = in.readUTF();
                    this.hasLabel = true;
                    this.label = text;
                }
                int numIds = in.readInt();
                for (int i = 0; i < numIds; i++) {
                    int id = in.readInt();
                    this.ids.add(id);
                }
                int numOtherIds = in.readInt();
                for (int i = 0; i < numOtherIds; i++) {
                    int id = in.readInt();
                    this.otherIds.add(id);
                }
                if (in.readBoolean()) {
                    String note = in.readUTF();
                    this.hasNote = true;
                    this.note = note;
                    return;
                }
                return;
        }
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        switch (this.kind) {
            default:
                // Example: no label, ids 5 and 9, no other ids and note 'x' are written as false,
                // 2, 5, 9, 0, true, 'x'. A label is written only when hasLabel is set, and
                // writeUTF throws UTFDataFormatException for text over 65535 encoded bytes.
                out.writeBoolean(this.hasLabel);
                if (this.hasLabel) {
                    out.writeUTF(this.label);
                }
                int numIds = idCount();
                out.writeInt(numIds);
                for (int i = 0; i < numIds; i++) {
                    int id = ((Integer) this.ids.get(i)).intValue();
                    out.writeInt(id);
                }
                int numOtherIds = getOtherIds().size();
                out.writeInt(numOtherIds);
                for (int i = 0; i < numOtherIds; i++) {
                    int id = ((Integer) this.otherIds.get(i)).intValue();
                    out.writeInt(id);
                }
                out.writeBoolean(this.hasNote);
                if (this.hasNote) {
                    out.writeUTF(this.note);
                    return;
                }
                return;
        }
    }
}
