/*
 * Rebuilds the zoo schema and extracts its structure over a connection opened with SSL disabled.
 * It captures what print writes to standard output and checks that each expected column line
 * appears, in any order. It then checks that the column subset between keeper and person holds in
 * one direction only.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.ce.ufc.arida.intermediate.ontology.model.ConnectionFactory;
import br.ce.ufc.arida.intermediate.ontology.model.DatabaseStructure;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.junit.Test;

public class DatabaseStructureImplTest {

    @Test
    public void extractedStructureIsPrintedAndComparedByColumns() throws Exception {
        ConnectionFactory connectionFactory = new ConnectionFactoryImpl(Zoo.URL + "?sslmode=disable", Zoo.DRIVER, Zoo.USER, Zoo.PASSWORD);
        DatabaseStructure databaseStructure = Zoo.extract(connectionFactory);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The buffer's stream flushes on every write, and the finally block puts System.out back
        // and closes the factory even if print throws.
        System.setOut(new PrintStream(printed, true));
        try {
            databaseStructure.print();
        } finally {
            System.setOut(out);
            connectionFactory.close();
        }
        // \R matches any line break, so the split works whatever separator the platform prints.
        List<String> lines = Arrays.asList(printed.toString().split("\\R"));
        for (String line : new String[] { "Table: habitat", "  - code | string | PK ", "  - label | string",
                "  - id | int | PK  | FK ", "  - id | null | PK ", "  - keeper_id | int | FK ", "  - weight | null",
                "  - born | date", "  - tame | boolean",
                "  - habitat_code | string | FK " }) {
            assertTrue(line, lines.contains(line));
        }

        // Both keeper columns, id and name, occur in person, but person's email does not occur in
        // keeper.
        assertTrue(databaseStructure.CheckAttributeSubset(Optional.of("keeper"), Optional.of("person")));
        assertFalse(databaseStructure.CheckAttributeSubset(Optional.of("person"), Optional.of("keeper")));
    }
}
