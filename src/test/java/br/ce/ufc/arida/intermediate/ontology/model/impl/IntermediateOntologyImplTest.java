/*
 * Builds the zoo intermediate ontology with the parallel generation and learning methods and saves
 * it as RDF/XML in a temporary folder. It then reads the file back with a fresh OWL manager and
 * runs the manager test's shared schema and learning assertions on it, so the saved document must
 * hold both the mapped schema and the learned classes.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import static br.ce.ufc.arida.intermediate.ontology.model.impl.IntermediateOntologyManagerImplTest.assertLearned;
import static br.ce.ufc.arida.intermediate.ontology.model.impl.IntermediateOntologyManagerImplTest.assertSchema;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.ce.ufc.arida.intermediate.ontology.model.ConnectionFactory;
import br.ce.ufc.arida.intermediate.ontology.model.DatabaseStructure;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.formats.RDFXMLDocumentFormat;
import org.semanticweb.owlapi.io.FileDocumentSource;
import org.semanticweb.owlapi.model.OWLOntology;

public class IntermediateOntologyImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void parallelBuildIsSavedAsRdfXml() throws Exception {
        ConnectionFactory connectionFactory = new ConnectionFactoryImpl(Zoo.URL, Zoo.DRIVER, Zoo.USER, Zoo.PASSWORD);
        DatabaseStructure databaseStructure = Zoo.extract(connectionFactory);

        IntermediateOntologyImpl intermediateOntology = new IntermediateOntologyImpl();
        // Zoo.extract has already rebuilt the schema and filled the structure that both parallel
        // calls read, and both calls use the same ontology name.
        intermediateOntology.generateIntermediateOntologyParallel(databaseStructure, "zoo");
        intermediateOntology.applyOntologyLearningParallel(databaseStructure, "zoo");
        File file = new File(folder.getRoot(), "zoo.owl");
        assertTrue(intermediateOntology.saveOntology(file.getPath()));
        // Saving into a folder that does not exist returns false rather than throwing, and leaves
        // the file saved just before intact, since it is loaded below.
        assertFalse(intermediateOntology.saveOntology(new File(folder.getRoot(), "missing/zoo.owl").getPath()));
        connectionFactory.close();

        // The format is passed with the source, so the file is parsed as RDF/XML.
        OWLOntology read = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(
                new FileDocumentSource(file, new RDFXMLDocumentFormat()));
        assertSchema(read);
        assertLearned(read);
    }
}
