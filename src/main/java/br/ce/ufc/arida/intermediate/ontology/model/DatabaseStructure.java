package br.ce.ufc.arida.intermediate.ontology.model;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Optional;

/**
 * Representation of a relational structure DB.
 * The structure is composed by Connection, Schema and a HashMap of nameTables mapped to Tables.
 * 
 */
public interface DatabaseStructure {

    /**
     * Method responsible for extracting the Data Base relational structure.
     * 
     * @return void
     */
    public void extractDatabaseStructure();

    /**
     * Method responsible for Check the subset of Columns between two Tables
     * 
     * @param tablename.
     * @param tableForeign
     * @return boolean
     */
    public boolean CheckAttributeSubset(Optional<String> tableName, Optional<String> foreigntable);

    /**
     * Get HashMap of Tables.
     * 
     * @return HashMap TableStructure.
     */
    public HashMap<String, TableStructure> getTables();

    /**
     * Get DB Connection.
     * 
     * @return Connection
     */
    public Connection getConnection();

    /**
     * Get DB Schema.
     * 
     * @return String
     */
    public String getSchema();

    /**
     * Print Database Structure
     * 
     * @return void
     */
    public void print();

}
