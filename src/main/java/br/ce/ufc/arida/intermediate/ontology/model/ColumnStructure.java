package br.ce.ufc.arida.intermediate.ontology.model;

import java.util.Optional;

/**
 * This interface represent a relational entity Column.
 * Column entity is constituted by name, type and if is a 
 * foreing key or Primary Key.
 * 
 */

public interface ColumnStructure {

    /**
     * Set Data Type of a respective column.
     * String types are mapped to VARCHAR, TEXT, CHAR and LONGTEXT;
     * DATE type are mapped to DATE, DATETIME and TIMESTAMP datatype;
     * INT type are mapped to INT, SMALLINT and BIGINT datatype;
     * DOUBLE type are mapped to REAL, FLOAT, DECIMAL datatype;
     * BOOLEAN type are mapped to BOOLEAN, BOOL and BINARY datatype.
     * 
     * @param Optional<String> type
     * @return void
     */
    public void setType(Optional<String> type);

    /**
     * Return name of a respective column.
     * 
     * @return Optional<String> 
     */
    public Optional<String> getName();

    /**
     * Return Data Type of a respective column.
     * 
     * @return Optional<String> 
     */
    public Optional<String> getType();

    /**
     * Return Foreign Table Name to respective column.
     * @return Optional<String> 
     */
    public Optional<String> getForeigntable();

    /**
     * Return Foreign Key name to respective columns.
     * @return Optional<String> 
     */
    public Optional<String> getForeignkey();

    /**
     * Return True if respective column is a Primary Key.
     * @return boolean
     */
    public boolean isPrimarykey();

    /**
     * Return True if respective column is a Foreign Key.
     * @return boolean
     */
    public boolean isForeignkey();
}
