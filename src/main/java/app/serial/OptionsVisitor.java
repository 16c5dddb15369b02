/*
 * Holds two string keys and moves them through an object stream in a fixed order, so readExternal
 * must see exactly what writeExternal wrote.
 */
package app.serial;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One record of the phone-number metadata that MetadataReader reads: its two keys (the region id,
 * e.g. "IN" or "001" for non-geographic numbers, and the secondary key) by which app.routing files
 * it. Stream layout: a UTF primaryKey then a UTF secondaryKey.
 */
public final class OptionsVisitor {
    /**
     * Both keys start as empty strings, so a record not yet read never holds null.
     */
    public String primaryKey = "";
    public String secondaryKey = "";

    public void readExternal(ObjectInput in) throws IOException {
        primaryKey = in.readUTF();
        secondaryKey = in.readUTF();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeUTF(primaryKey);
        out.writeUTF(secondaryKey);
    }
}
