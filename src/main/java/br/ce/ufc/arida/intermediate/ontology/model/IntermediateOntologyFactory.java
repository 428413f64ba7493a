/*
 * Declares the same create, extend and save operations as the manager. The database is given as
 * URL, driver class, schema and credentials, and no exception is declared.
 */
package br.ce.ufc.arida.intermediate.ontology.model;

import org.semanticweb.owlapi.model.OWLOntology;

public interface IntermediateOntologyFactory {

    public OWLOntology createIntermediateOntology(String dbURL,String driverClass, String schema,String username, String password, String baseUri, String intermediateOntologyName);

    public OWLOntology extendIntermediateOntology(String dbURL,String driverClass, String schema,String username, String password, OWLOntology ontology);

    public boolean saveOntologyIntermediateOntology(OWLOntology ontology, String format, String outputFilePath);


}
