/*
 * Builds and extends an ontology from a PostgreSQL schema through the manager, saves it in the
 * requested format, then prints the saved file.
 */
import br.ce.ufc.arida.intermediate.ontology.IntermediateOntologyManager;
import br.ce.ufc.arida.intermediate.ontology.model.impl.IntermediateOntologyManagerImpl;

import org.semanticweb.owlapi.model.OWLOntology;

/**
 * Builds and extends the intermediate ontology of a PostgreSQL schema and saves it.
 * Arguments: jdbcUrl schema username password ontologyName format outputFile
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Exit status 2 marks a wrong argument count, kept apart from status 1 for a failed save.
        if (args.length != 7) {
            System.err.println("usage: Example jdbcUrl schema username password ontologyName format outputFile");
            System.exit(2);
        }
        IntermediateOntologyManager manager = new IntermediateOntologyManagerImpl();
        // The driver class is fixed to PostgreSQL's.
        OWLOntology ontology = manager.createAndExtendIntermediateOntology(args[0], "org.postgresql.Driver",
                args[1], args[2], args[3], null, args[4]);
        if (!manager.saveOntologyIntermediateOntology(ontology, args[5], args[6])) {
            System.err.println("could not write " + args[6]);
            System.exit(1);
        }
        // Reads back the whole written file and decodes it with the platform default charset.
        System.out.println(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(args[6]))));
    }
}
