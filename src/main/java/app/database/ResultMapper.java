/*
 * Single-method mapping interface that SqlHelper.query applies to a cursor.
 */
package app.database;

/** Maps one value (a cursor, a database, an event) to a result. */
public interface ResultMapper {
    Object apply(Object obj);
}
