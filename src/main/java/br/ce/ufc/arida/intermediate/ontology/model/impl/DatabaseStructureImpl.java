/*
 * Builds an in-memory picture of one schema's tables from JDBC metadata and answers column-subset
 * questions on it. extractDatabaseStructure must run first. It fills the tables map, keyed by
 * table name, with one TableStructureImpl per base table, whose columns map holds one
 * ColumnStructureImpl per column. CheckAttributeSubset, getTables and print only read that map.
 * Each key flag is applied by replacing a column's entry with a new one that copies its earlier
 * fields. Nothing clears the map, so a second extraction overwrites tables of the same name.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.model.ColumnStructure;
import br.ce.ufc.arida.intermediate.ontology.model.DatabaseStructure;
import br.ce.ufc.arida.intermediate.ontology.model.TableStructure;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Representation of a relational structure DB.
 * The structure is composed by Connection, Schema and a HashMap of nameTables mapped to Tables.
 * 
 */
public class DatabaseStructureImpl implements DatabaseStructure{

    private Logger logger = LoggerFactory.getLogger(DatabaseStructureImpl.class); 
    /**
     * Keyed by table name. It is public and getTables hands out this same map, so callers share it
     * and can change it.
     */
    public HashMap<String,TableStructure> tables;
    /**
     * Used only for metadata reads; this class never closes it, so the caller owns its lifetime.
     */
    public Connection connection;
    /**
     * Passed as the schema pattern to every metadata call; per JDBC, null means the search is not
     * narrowed by schema.
     */
    public String schema;

    /**
     * Constructor Method 
     * 
     * @param Connection
     * @param schema
     */
    public DatabaseStructureImpl(Connection connection, String schema){
        this.connection= connection;
        this.schema =schema;
        tables =new HashMap<String,TableStructure>();
   }
   
     /**
     * Method responsible for extracting the Data Base relational structure.
     * 
     * @return void
     */
    @Override
    public void extractDatabaseStructure(){
        ResultSet result = null;
        // Both flags are set to true just before each use and never reset, so every entry rebuilt
        // in the key loops gets true.
        boolean isPrimarykey =false;
        boolean isForeignkey =false;
        Optional<String> tableName = Optional.empty();
        HashMap<String, ColumnStructure> columns = null;
        try {            
            DatabaseMetaData databaseMetaData = this.connection.getMetaData();
            // Only objects of type TABLE are listed, so views and system tables are left out.
            ResultSet resultSet = databaseMetaData.getTables(null,this.schema, null, new String[] { "TABLE" });
            while(resultSet.next()) { 
                tableName = Optional.ofNullable(resultSet.getString("TABLE_NAME"));
                // A fresh map per table keeps columns from carrying over between tables.
                columns = new HashMap<>();
                // Rows with a null table name are skipped entirely and never reach the map.
                if(tableName.isPresent()) {  
                    result = databaseMetaData.getColumns(null, this.schema, tableName.get(), null);
                    /*
                     * Mapping attributes in a respective column, as well as the data type of each column
                     */
                    while(result.next()){
                        Optional<String> columnName = Optional.ofNullable(result.getString("COLUMN_NAME")) ;
                        // A type name spelled null in any letter case becomes an empty Optional;
                        // print then shows it as null.
                        Optional<String> type = result.getString("TYPE_NAME").equalsIgnoreCase("null") ? Optional.empty() : Optional.ofNullable(result.getString("TYPE_NAME"));
                        if(columnName.isPresent()){
                            // Columns start with only name and type; the two key passes below add
                            // the rest.
                            columns.put(columnName.get(),new ColumnStructureImpl(columnName,type));
                        }
                    }
                    /**
                    * Checking and Mapping if the column attribute is a PK
                    */
                    result = databaseMetaData.getPrimaryKeys(null, this.schema, tableName.get());
                    // Rebuilds each primary key column with the PK flag set, copying its other
                    // fields. Key columns missing from the map are ignored, and a composite key
                    // flags every part.
                    while(result.next()){
                        Optional<String> columnName = Optional.ofNullable(result.getString("COLUMN_NAME"));
                        isPrimarykey =true;
                        if(columnName.isPresent()) {
                            ColumnStructure cs = columns.get(columnName.get());
                            if(cs!=null){
                                columns.put(columnName.get(),new ColumnStructureImpl(cs.getName(), cs.getType(), cs.getForeigntable(), cs.getForeignkey(),isPrimarykey,cs.isForeignkey()));
                            }                                      
                        }
                    }
                    /**
                    * Checking and Mapping if the column attribute is a FK
                    */
                    result = databaseMetaData.getImportedKeys(this.connection.getCatalog(), this.schema,tableName.get());
                    // Runs after the PK pass, so the copied isPrimarykey keeps that flag. For
                    // example, orders.customer_id referencing customers.id stores foreigntable
                    // customers and foreignkey id. If a column sits in several imported keys, the
                    // last row read wins, because put overwrites.
                    while(result.next()){
                        Optional<String> columnName = Optional.ofNullable(result.getString("FKCOLUMN_NAME"));
                        Optional<String> foreignkey = Optional.ofNullable(result.getString("PKCOLUMN_NAME"));
                        Optional<String> foreigntable = Optional.ofNullable(result.getString("PKTABLE_NAME"));
                        isForeignkey = true;
                        if(columnName.isPresent()){
                            ColumnStructure cs = columns.get(columnName.get());
                            if(cs!=null){
                                cs = new ColumnStructureImpl(cs.getName(), cs.getType(),foreigntable,foreignkey,cs.isPrimarykey(),isForeignkey);
                                columns.put(cs.getName().get(),cs);
                            }                                      
                        }
                    }
                    // Stored only after all three passes, so the table holds its final column
                    // entries.
                    TableStructure tableStructure = new TableStructureImpl(tableName,columns);
                    tables.put(tableName.get(),tableStructure);               
                }
            }
            resultSet.close();
        } catch (SQLException ex) {
            // Any SQL error ends the whole extraction; tables already put stay in the map.
            logger.error("SQLException: {}", ex.getMessage());
            logger.error("SQLState: {}", ex.getSQLState());            
            logger.error("VendorError: {}", ex.getErrorCode());
        }
    }
    
    /**
     * Method responsible for Check the subset of Columns between two Tables
     * 
     * @param tablename.
     * @param tableForeign
     * @return boolean
     */
    @Override
    public boolean CheckAttributeSubset(Optional<String> tableName, Optional<String> foreigntable){
        // Both Optionals must be present, because get is called on them before any check.
        TableStructure tableStructureForeign =tables.get(foreigntable.get());
        TableStructure tableStructure = tables.get(tableName.get());
        // If either table is absent from the map, the loop is skipped and the result is true.
        if(tableStructureForeign !=null && tableStructure!=null)
            for(ColumnStructure col: tableStructure.getColumns().values()){
                // Requires every column name of tableName to exist in foreigntable, comparing
                // names only and not types. For example, {id, name} against {id, name, age} gives
                // true, while {id, email} against the same gives false at email.
                if(!tableStructureForeign.getColumns().containsKey(col.getName().get())) 
                    return false;
            }
        return true;
    }

     /**
     * Get HashMap ofTables.
     * @return HashMap TableStructure.
     */
    @Override
    public HashMap<String, TableStructure> getTables() {
        return tables;
    }

    /**
     * Get DB Connection.
     * 
     * @return Connection
     */
    @Override
    public Connection getConnection() {
        return connection;
    }

    /*
     * Get DB Schema.
     * @return String
     */
    @Override
    public String getSchema() {
        return schema;
    }
    
    /*
     * Print Database Structure
     * @return void
     */
    @Override
    public void print(){
        System.out.println("");
        System.out.println("Database Structure");
        System.out.println("------------------");
        System.out.println("");
        for(TableStructure tab: tables.values()){
            // Tables and columns print in HashMap order, not in insertion or database order.
            System.out.println("Table: " + tab.getName().get());
            for(ColumnStructure col: tab.getColumns().values()){
                
                // Example output: '  - id | INT | PK '. A column that is both kinds of key ends
                // with ' | PK  | FK '.
                System.out.println("  - " + col.getName().get()+ " | " + (col.getType().isPresent() ? col.getType().get() : null ) + (col.isPrimarykey() ? " | PK " : "" )+ (col.isForeignkey() ? " | FK " : "" ));
            }
            System.out.println("");
        }
    }
}
