/*
 * Reads and writes a length-prefixed list of OptionsVisitor records through Java's Externalizable
 * streams. readExternal appends each record to metadataList, and writeExternal emits the same
 * layout back.
 */
package app.serial;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * A metadata file's records (app.io.MetadataParser): an int count, then that many OptionsVisitor
 * records. kind is kept for the callers' constructor; every kind reads the same way.
 */
public final class MetadataReader implements Externalizable {
    public final int kind;
    public final List<OptionsVisitor> metadataList = new ArrayList<>();

    public MetadataReader(int kind) {
        this.kind = kind;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Records are appended without clearing the list first. A zero or negative count reads no
        // records.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            OptionsVisitor record = new OptionsVisitor();
            record.readExternal(in);
            metadataList.add(record);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The size written first is what readExternal uses to know how many records follow.
        out.writeInt(metadataList.size());
        for (OptionsVisitor record : metadataList) {
            record.writeExternal(out);
        }
    }
}
