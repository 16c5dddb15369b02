/*
 * Reads a list of metadata entries from a stream of Java serialized objects by handing an
 * ObjectInputStream to a MetadataReader and returning the list that reader fills. A null stream
 * returns an empty list and closes nothing. An IOException, or a read that leaves the list empty,
 * ends in IllegalStateException. The finally block closes one stream on every path and logs a
 * closing failure at WARNING rather than throwing it, so the result or the exception already
 * raised is kept.
 */
package app.io;

import app.serial.MetadataReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataParser {
    public static final Logger logger = Logger.getLogger(MetadataParser.class.getName());

    public static List parseMetadata(InputStream in) {
        if (in == null) {
            return (List) Collections.emptyList();
        }
        ObjectInputStream in2 = null;
        try {
            try {
                // If the ObjectInputStream constructor fails while reading the stream header, in2
                // stays null, so the finally block closes the raw stream instead.
                in2 = new ObjectInputStream(in);
                MetadataReader reader = new MetadataReader(0);
                reader.readExternal(in2);
                // The check runs inside the IOException try, so this IllegalStateException is not
                // wrapped again but still passes through the finally block and closes the stream.
                if (reader.metadataList.isEmpty()) {
                    throw new IllegalStateException("Empty metadata");
                }

                List metadataList = reader.metadataList;
                return metadataList;
            } catch (IOException e) {
                throw new IllegalStateException("Unable to parse metadata file", e);
            }
        } finally {
            // Closing the object stream also closes the wrapped stream; otherwise close the raw one.
            try {
                if (in2 != null) {
                    in2.close();
                } else {
                    in.close();
                }
            } catch (IOException e2) {
                logger.log(Level.WARNING, "Error closing input stream (ignored)", e2);
            }
        }
    }
}
