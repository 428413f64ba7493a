/*
 * Keeps JDBC settings and opens connections from them. getConnection loads the driver class, then
 * opens a new connection on every call and stores the last one. close shuts only that stored
 * connection, so close is meant to follow a getConnection call. SQL and driver-loading errors are
 * logged, not thrown.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.model.ConnectionFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionFactoryImpl implements ConnectionFactory {

    private Logger logger = LoggerFactory.getLogger(ConnectionFactoryImpl.class.getName());
    private String driverClass;
    private String url;
    private String username;
    private String password;
    private Connection connection;
    
    public ConnectionFactoryImpl(String dbURL,String driverClass, String username, String password){
        this.url =dbURL;
        this.driverClass=driverClass;
        this.username = username;
        this.password =password;
    }
    
    @Override
    public Connection getConnection() {

        try {
            Class.forName(driverClass);
            // A URL with no '?' gets '?useServerPrepStmts=false' appended; a URL that already has
            // a query part gets '&useServerPrepStmts=false'.
            this.connection = DriverManager.getConnection(url+(url.contains("?") ? "&" : "?")+"useServerPrepStmts=false", username, password);
        } catch (ClassNotFoundException ex) {
            logger.error("SQLException: {}", ex.getMessage());
        } catch (SQLException se) {
            logger.error("SQLException: {}", se.getMessage());

        }
        // If loading or connecting fails, this returns whatever the field held before, which is
        // null if no earlier call succeeded.
        return connection;
    }
    
    @Override
    public void close() {
        try{
            connection.close();
        }catch (SQLException se) {
            logger.error("SQLException: {}", se.getMessage());

        }
    }
}
