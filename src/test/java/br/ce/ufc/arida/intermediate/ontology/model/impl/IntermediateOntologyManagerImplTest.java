/*
 * Tests the public manager end to end against the zoo schema, which is rebuilt once for the class.
 * Create maps tables, columns and keys to OWL classes and properties. Extend adds classes learned
 * from recurring column values, and the combined call does both. Save writes each named format.
 * Blank or null arguments raise IllegalArgumentException. The static assertSchema and
 * assertLearned helpers are package-visible, so the single-class ontology test reuses them on a
 * file read back from disk.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.ce.ufc.arida.intermediate.ontology.IntermediateOntologyManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.formats.FunctionalSyntaxDocumentFormat;
import org.semanticweb.owlapi.formats.NTriplesDocumentFormat;
import org.semanticweb.owlapi.formats.OWLXMLDocumentFormat;
import org.semanticweb.owlapi.formats.RDFJsonDocumentFormat;
import org.semanticweb.owlapi.formats.RDFJsonLDDocumentFormat;
import org.semanticweb.owlapi.formats.RDFXMLDocumentFormat;
import org.semanticweb.owlapi.formats.TurtleDocumentFormat;
import org.semanticweb.owlapi.io.FileDocumentSource;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLDocumentFormat;
import org.semanticweb.owlapi.vocab.OWL2Datatype;

public class IntermediateOntologyManagerImplTest {

    /**
     * Every expected entity IRI is this prefix plus a table, column or learned value. The
     * assertions pass only if the manager names entities this way for the ontology name zoo.
     */
    static final String PREFIX = "http://www.example.com/ontology/zoo.owl#";
    static final OWLDataFactory DF = OWLManager.getOWLDataFactory();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test instance per test method, so each test gets its own manager while
     * sharing the database.
     */
    private final IntermediateOntologyManager manager = new IntermediateOntologyManagerImpl();

    /**
     * Runs once before all tests, so every test sees the same rows.
     */
    @BeforeClass
    public static void createDatabase() throws Exception {
        Zoo.create();
    }

    static OWLClass owlClass(String name) {
        return DF.getOWLClass(PREFIX + name);
    }

    static boolean hasSubClass(OWLOntology ontology, String sub, String sup) {
        return ontology.containsAxiom(DF.getOWLSubClassOfAxiom(owlClass(sub), owlClass(sup)));
    }

    /**
     * Passes null for the argument before the ontology name, as every create call in this class
     * does.
     */
    private OWLOntology create() {
        return manager.createIntermediateOntology(Zoo.URL, Zoo.DRIVER, Zoo.SCHEMA, Zoo.USER, Zoo.PASSWORD, null, "zoo");
    }

    /**
     * Each of five tables must become a class. Text and varchar columns must get a string range,
     * id an int range, born a date range and tame a boolean range. weight, whose float8 type has
     * no mapping, gets a domain but no range. The foreign key keeper_id becomes an object property
     * from animal to person. keeper, whose primary key references person, becomes a subclass of
     * person. animal, which only has a plain foreign key to person, does not.
     */
    static void assertSchema(OWLOntology ontology) {
        for (String table : new String[] { "person", "keeper", "habitat", "animal", "sign" }) {
            assertTrue(table, ontology.containsClassInSignature(owlClass(table).getIRI()));
        }
        assertRange(ontology, "code", OWL2Datatype.XSD_STRING.getDatatype(DF));
        assertRange(ontology, "name", OWL2Datatype.XSD_STRING.getDatatype(DF));
        assertRange(ontology, "id", OWL2Datatype.XSD_INT.getDatatype(DF));
        // xsd:date is not one of the OWL 2 datatypes, so it is built from its IRI.
        assertRange(ontology, "born", DF.getOWLDatatype("http://www.w3.org/2001/XMLSchema#date"));
        assertRange(ontology, "tame", OWL2Datatype.XSD_BOOLEAN.getDatatype(DF));
        assertTrue(ontology.containsAxiom(DF.getOWLDataPropertyDomainAxiom(DF.getOWLDataProperty(PREFIX + "weight"), owlClass("animal"))));
        assertEquals(0, ontology.dataPropertyRangeAxioms(DF.getOWLDataProperty(PREFIX + "weight")).count());
        assertTrue(ontology.containsAxiom(DF.getOWLObjectPropertyDomainAxiom(DF.getOWLObjectProperty(PREFIX + "keeper_id"), owlClass("animal"))));
        assertTrue(ontology.containsAxiom(DF.getOWLObjectPropertyRangeAxiom(DF.getOWLObjectProperty(PREFIX + "keeper_id"), owlClass("person"))));
        assertTrue(hasSubClass(ontology, "keeper", "person"));
        assertFalse(hasSubClass(ontology, "animal", "person"));
    }

    private static void assertRange(OWLOntology ontology, String property, OWLDatatype datatype) {
        assertTrue(property, ontology.containsAxiom(DF.getOWLDataPropertyRangeAxiom(DF.getOWLDataProperty(PREFIX + property), datatype)));
    }

    /**
     * Lion occurs four times in species and becomes a subclass of animal, with a comment naming
     * table, column and value. Okapi occurs once and is not learned. 42 also occurs four times,
     * yet gets no class.
     */
    static void assertLearned(OWLOntology ontology) {
        assertTrue(hasSubClass(ontology, "Lion", "animal"));
        assertTrue(ontology.containsAxiom(DF.getOWLAnnotationAssertionAxiom(owlClass("Lion").getIRI(),
                DF.getRDFSComment("<Ontology learning>: animal.species = 'Lion'"))));
        assertFalse(ontology.containsClassInSignature(owlClass("Okapi").getIRI()));
        assertFalse(ontology.containsClassInSignature(owlClass("42").getIRI()));
    }

    @Test
    public void createMapsTablesColumnsAndKeys() {
        OWLOntology ontology = create();
        assertSchema(ontology);
        // Create alone does no learning, so the learned class must be absent.
        assertFalse(ontology.containsClassInSignature(owlClass("Lion").getIRI()));
    }

    @Test
    public void extendLearnsRecurringValues() {
        // Extend receives an ontology already made by create, and the ontology it returns must
        // hold the learned axioms.
        OWLOntology ontology = manager.extendIntermediateOntology(Zoo.URL, Zoo.DRIVER, Zoo.SCHEMA, Zoo.USER, Zoo.PASSWORD, create());
        assertLearned(ontology);
    }

    @Test
    public void createAndExtendInOneCall() {
        OWLOntology ontology = manager.createAndExtendIntermediateOntology(Zoo.URL, Zoo.DRIVER, Zoo.SCHEMA, Zoo.USER, Zoo.PASSWORD, null, "zoo");
        assertSchema(ontology);
        assertLearned(ontology);
    }

    @Test
    public void saveWritesEachFormat() throws Exception {
        OWLOntology ontology = manager.createAndExtendIntermediateOntology(Zoo.URL, Zoo.DRIVER, Zoo.SCHEMA, Zoo.USER, Zoo.PASSWORD, null, "zoo");
        // The keys are the format names passed to save. "OTHER" is paired with OWL/XML, so an
        // unrecognized name is expected to be written as OWL/XML.
        Map<String, OWLDocumentFormat> formats = Map.of("NTRIPLES", new NTriplesDocumentFormat(),
                "OWL_FUNCTIONAL_SYNTAX", new FunctionalSyntaxDocumentFormat(), "RDF_JSON", new RDFJsonDocumentFormat(),
                "RDF_XML", new RDFXMLDocumentFormat(), "TURTLE", new TurtleDocumentFormat(),
                "JSON-LD", new RDFJsonLDDocumentFormat(), "OTHER", new OWLXMLDocumentFormat());
        // Each format gets its own file, named after the key, in the temporary folder.
        for (Map.Entry<String, OWLDocumentFormat> format : formats.entrySet()) {
            File file = new File(folder.getRoot(), format.getKey());
            assertTrue(manager.saveOntologyIntermediateOntology(ontology, format.getKey(), file.getPath()));
            // read with the parser of that format alone
            OWLOntology read = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(
                    new FileDocumentSource(file, format.getValue()));
            assertSchema(read);
            assertLearned(read);
        }
        // N-Triples writes full IRIs on every line, so a prefix declaration would show that a
        // prefixed syntax was written instead.
        assertFalse(Files.readString(new File(folder.getRoot(), "NTRIPLES").toPath()).contains("@prefix"));
        // A path inside a folder that does not exist makes save return false instead of throwing.
        assertFalse(manager.saveOntologyIntermediateOntology(ontology, "TURTLE", folder.getRoot() + "/missing/zoo.ttl"));
    }

    @Test
    public void blankOrMissingArgumentsAreRejected() {
        // A schema of a single space counts as blank and is rejected like the null ontology, null
        // driver and null ontology to save below.
        assertThrows(IllegalArgumentException.class, () -> manager.createIntermediateOntology(Zoo.URL, Zoo.DRIVER, " ", Zoo.USER, Zoo.PASSWORD, null, "zoo"));
        assertThrows(IllegalArgumentException.class, () -> manager.extendIntermediateOntology(Zoo.URL, Zoo.DRIVER, Zoo.SCHEMA, Zoo.USER, Zoo.PASSWORD, null));
        assertThrows(IllegalArgumentException.class, () -> manager.createAndExtendIntermediateOntology(Zoo.URL, null, Zoo.SCHEMA, Zoo.USER, Zoo.PASSWORD, null, "zoo"));
        assertThrows(IllegalArgumentException.class, () -> manager.saveOntologyIntermediateOntology(null, "TURTLE", "zoo.ttl"));
    }
}
