/*
 * Checks the arguments for creating, extending and saving an intermediate OWL ontology, then hands
 * each request to a factory. The constructor creates that factory as an
 * IntermediateOntologyFactoryImpl, and it does all the database and ontology work. The manager
 * keeps no other state. The combined create-and-extend method calls the factory's create step
 * first, then passes the resulting ontology to its extend step with the same connection arguments.
 * Bad input raises IllegalArgumentException before the factory is called.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.IntermediateOntologyManager;
import br.ce.ufc.arida.intermediate.ontology.model.IntermediateOntologyFactory;

import org.semanticweb.owlapi.model.OWLOntology;

/**
 * This class is implementation of IntermediateOntologyManager.
 * Is responsible for managing operations requests on Intermediate Ontology.
 * 
 * @see IntermediateOntologyFactory
 */
public class IntermediateOntologyManagerImpl implements IntermediateOntologyManager {
    
    /**
     * Set once in the constructor and shared by all four operations, so every request goes through
     * the same factory instance.
     */
    private IntermediateOntologyFactory intermediateOntologyFactory;
    
    public IntermediateOntologyManagerImpl() {
        this.intermediateOntologyFactory = new IntermediateOntologyFactoryImpl();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public OWLOntology createIntermediateOntology(String dbURL,
                                            String driverClass,
                                            String schema,
                                            String username,
                                            String password,
                                            String baseUri,
                                            String intermediateOntologyName) throws IllegalArgumentException{

        // Each connection argument, including the password, must be non-null and non-blank after
        // trimming, so a password of "   " is rejected. baseUri is not checked here, so a null or
        // blank value reaches the factory unchanged.
        if((dbURL==null)||(dbURL.trim().isEmpty())||
                (driverClass==null)||(driverClass.trim().isEmpty())||
                (schema==null)||(schema.trim().isEmpty())||
                (username==null)||(username.trim().isEmpty())||
                (password==null)||(password.trim().isEmpty())||
                (intermediateOntologyName==null)||(intermediateOntologyName.trim().isEmpty())){
            
            // Thrown before any factory call, so bad input never opens a connection.
            throw new IllegalArgumentException("Does not contain (valid) parameters");
        }//end if    
        
        return this.intermediateOntologyFactory.createIntermediateOntology(dbURL, 
                driverClass, 
                schema, 
                username, 
                password, 
                baseUri, 
                intermediateOntologyName);
    }//end method

    /**
     * {@inheritDoc }
     */
    @Override
    public OWLOntology extendIntermediateOntology(String dbURL,
                                                String driverClass,
                                                String schema,
                                                String username,
                                                String password,
                                                OWLOntology intermediateOntology) throws IllegalArgumentException{

        // Uses the same checks as creation, except that the ontology-name check is replaced by a
        // non-null check on the existing ontology, and no baseUri is taken.
        if((dbURL==null)||(dbURL.trim().isEmpty())||
                (driverClass==null)||(driverClass.trim().isEmpty())||
                (schema==null)||(schema.trim().isEmpty())||
                (username==null)||(username.trim().isEmpty())||
                (password==null)||(password.trim().isEmpty())||
                (intermediateOntology==null)){
            
            throw new IllegalArgumentException("Does not contain (valid) parameters");
        }//end if

        // Returns whatever the factory produces; whether that is the same instance as the input
        // ontology is decided by the factory.
        return this.intermediateOntologyFactory.extendIntermediateOntology(dbURL, 
                driverClass, 
                schema, 
                username, 
                password, 
                intermediateOntology);
    }//end method

    /**
     * {@inheritDoc }
     */
    @Override
    public OWLOntology createAndExtendIntermediateOntology(String dbURL,
                                                            String driverClass, 
                                                            String schema,
                                                            String username,
                                                            String password,
                                                            String baseUri,
                                                            String intermediateOntologyName) throws IllegalArgumentException{

        // Validated only once, up front, because the extend step below reuses these same
        // connection arguments and runs no check of its own.
        if((dbURL==null)||(dbURL.trim().isEmpty())||
                (driverClass==null)||(driverClass.trim().isEmpty())||
                (schema==null)||(schema.trim().isEmpty())||
                (username==null)||(username.trim().isEmpty())||
                (password==null)||(password.trim().isEmpty())||
                (intermediateOntologyName==null)||(intermediateOntologyName.trim().isEmpty())){
            
            throw new IllegalArgumentException("Does not contain (valid) parameters");
        }//end if
        
        // Creation must come first because the extend step takes the ontology returned here as its
        // input.
        OWLOntology owlOntology = this.intermediateOntologyFactory.createIntermediateOntology(dbURL, 
                driverClass, 
                schema, 
                username, 
                password, 
                baseUri, 
                intermediateOntologyName);

        // The same five connection arguments are reused, so both steps read the same database and
        // schema.
        return this.intermediateOntologyFactory.extendIntermediateOntology(dbURL, 
                driverClass, 
                schema, 
                username, 
                password, 
                owlOntology);
    }//end method

    /**
     * {@inheritDoc }
     */
    @Override
    public boolean saveOntologyIntermediateOntology(OWLOntology intermediateOntology,
                                                        String format,
                                                        String outputFilePath) throws IllegalArgumentException{

        // Only the ontology and a non-blank output path are required; format is not checked, so a
        // null or blank format passes straight to the factory.
        if((intermediateOntology==null)||(outputFilePath==null)||(outputFilePath.trim().isEmpty())){
            throw new IllegalArgumentException("Does not contain (valid) parameters");
        }//end if

        // The success flag comes directly from the factory.
        return this.intermediateOntologyFactory.saveOntologyIntermediateOntology(intermediateOntology, format, outputFilePath);
    }// end method
    
}//end class
