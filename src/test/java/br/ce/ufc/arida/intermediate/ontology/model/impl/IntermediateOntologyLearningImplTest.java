/*
 * Checks which values of the sign table's word column are kept as candidate class names when
 * learning from a structure that has not been extracted.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import static org.junit.Assert.assertEquals;

import br.ce.ufc.arida.intermediate.ontology.model.ConnectionFactory;

import java.util.List;
import java.util.Optional;

import org.junit.Test;

public class IntermediateOntologyLearningImplTest {

    @Test
    public void valuesUnfitForClassNamesAreSkipped() throws Exception {
        Zoo.create();
        ConnectionFactory connectionFactory = new ConnectionFactoryImpl(Zoo.URL, Zoo.DRIVER, Zoo.USER, Zoo.PASSWORD);
        IntermediateOntologyLearningImpl learning = new IntermediateOntologyLearningImpl(
                new DatabaseStructureImpl(connectionFactory.getConnection(), Zoo.SCHEMA));
        // special characters, a URL, "--" and 50 characters are skipped; 49 characters are kept
        assertEquals(List.of("y".repeat(49)), learning.categorizingAttributes(Optional.of("sign"), Optional.of("word")));
        connectionFactory.close();
    }
}
