package br.ce.ufc.arida.intermediate.ontology.model;

import java.sql.Connection;

/**
 * This interface allows the connection with the database.
 */
public interface ConnectionFactory {

    /**
    * Method responsible for obtaining the database connection.
    * 
    * @return Connection Object
    */
    public Connection getConnection();

    /**
     * Method responsible for closing the database connection.
     * 
     * @return void
     */
    public void close();
}
