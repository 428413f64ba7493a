/*
 * Holds the connection settings for a local PostgreSQL test schema and rebuilds that schema from a
 * single SQL script. Test classes either call create directly or go through extract, which
 * rebuilds and then fills a DatabaseStructure.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.model.ConnectionFactory;
import br.ce.ufc.arida.intermediate.ontology.model.DatabaseStructure;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * The test database: schema "zoo" on the PostgreSQL server of localhost,
 * dropped and made again by create().
 */
public class Zoo {

    public static final String URL = "jdbc:postgresql://localhost:5432/postgres";
    public static final String DRIVER = "org.postgresql.Driver";
    public static final String SCHEMA = "zoo";
    public static final String USER = "postgres";
    public static final String PASSWORD = "postgres";

    /**
     * The connection and statement are opened in try-with-resources and closed when the script
     * ends, even if a statement fails. The PostgreSQL driver runs the whole semicolon-separated
     * script in one execute call.
     */
    public static void create() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD);
                Statement statement = connection.createStatement()) {
            // The rows are shaped for the tests. keeper's primary key references person, while
            // animal's keeper_id is a plain foreign key. The cross join with generate_series
            // inserts Lion and 42 four times each and Okapi once. sign gets five words, four times
            // each, that probe the name filter. "Visit" is quoted to keep its capital letter and
            // adds a varchar foreign key.
            statement.execute("""
                DROP SCHEMA IF EXISTS zoo CASCADE;
                CREATE SCHEMA zoo;
                CREATE TABLE zoo.person (id int PRIMARY KEY, name text, email text);
                CREATE TABLE zoo.keeper (id int PRIMARY KEY REFERENCES zoo.person(id), name text);
                CREATE TABLE zoo.habitat (code varchar(10) PRIMARY KEY, label text);
                CREATE TABLE zoo.animal (id serial PRIMARY KEY, species text, weight float8, born date,
                    tame boolean, keeper_id int REFERENCES zoo.person(id));
                CREATE TABLE zoo.sign (id serial PRIMARY KEY, word text);
                CREATE TABLE zoo."Visit" (id serial PRIMARY KEY, habitat_code varchar(10) REFERENCES zoo.habitat(code));
                INSERT INTO zoo.person VALUES (1, 'Ana', 'ana@zoo.org'), (2, 'Rui', 'rui@zoo.org');
                INSERT INTO zoo.keeper VALUES (1, 'Ana');
                INSERT INTO zoo.habitat VALUES ('SAV', 'Savanna');
                INSERT INTO zoo.animal (species, weight, born, tame, keeper_id)
                    SELECT s, 100, '2020-01-01', null, 1 FROM unnest(ARRAY['Lion', '42']) s, generate_series(1, 4);
                INSERT INTO zoo.animal (species, weight, born, tame, keeper_id) VALUES ('Okapi', 250, '2019-07-05', true, 2);
                INSERT INTO zoo.sign (word) SELECT w FROM unnest(ARRAY['a&b', 'http://zoo.org', 'a--b',
                    repeat('x', 50), repeat('y', 49)]) w, generate_series(1, 4);
                """);
        }
    }

    /** Makes the test database again and extracts its structure over the connection of the factory. */
    public static DatabaseStructure extract(ConnectionFactory connectionFactory) throws Exception {
        create();
        // The structure is bound to the factory's connection and the zoo schema, and it is filled
        // before it is returned, so callers can print and compare it at once.
        DatabaseStructure databaseStructure = new DatabaseStructureImpl(connectionFactory.getConnection(), SCHEMA);
        databaseStructure.extractDatabaseStructure();
        return databaseStructure;
    }
}
