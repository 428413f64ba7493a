/*
 * Declares the top-level operations that turn a relational database, given by URL, driver class,
 * schema and credentials, into an OWL ontology. They can create one, extend one the caller already
 * holds, or do both in one call, and can save an ontology in a chosen format to a file path.
 */
package br.ce.ufc.arida.intermediate.ontology;

import org.semanticweb.owlapi.model.OWLOntology;

public interface IntermediateOntologyManager {
    
    public OWLOntology createIntermediateOntology(String dbURL, String driverClass,String schema, String username, String password,
        String baseUri, String intermediateOntologyName) throws IllegalArgumentException;
    
    public OWLOntology extendIntermediateOntology(String dbURL, String driverClass,String schema, String username, String password,
        OWLOntology ontology) throws IllegalArgumentException;
    
    public OWLOntology createAndExtendIntermediateOntology(String dbURL, String driverClass,String schema, String username, String password,
        String baseUri, String intermediateOntologyName) throws IllegalArgumentException;
    
    public boolean saveOntologyIntermediateOntology(OWLOntology intermediateOntology, String format, String outputFilePath) throws IllegalArgumentException;

}
