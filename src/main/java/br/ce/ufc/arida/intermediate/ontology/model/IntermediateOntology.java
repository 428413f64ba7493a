package br.ce.ufc.arida.intermediate.ontology.model;

import org.semanticweb.owlapi.model.OWLOntology;

/**
 * This interface represents the framework to create and extend Intermediate Ontology.
 * 
 */

public interface IntermediateOntology{

    /**
     * Creating Intermediate Ontology.
     * 
     * @param databaseStructure
     * @param baseUri
     * @param intermediateOntologyName
     */
    public OWLOntology createIntermediateOntology(DatabaseStructure databaseStructure, String baseUri, String intermediateOntologyName);

    /**
     * Extending Intermediate Ontology.
     * 
     * @param databaseStructure
     * @param ontology
     */
    public OWLOntology extendIntermediateOntology(DatabaseStructure databaseStructure,OWLOntology ontology);

    /**
     * Saving Intermediate Ontology.
     * 
     * @param intermediateOntology
     * @return boolean
     */
    public boolean saveIntermediateOntology(OWLOntology intermediateOntology, String format, String outputFilePath);

}
