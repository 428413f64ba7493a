/*
 * Builds, extends and saves an intermediate OWL ontology taken from a relational schema. Create
 * and extend follow the same path: open a connection from the URL, driver and credentials, read
 * the schema's structure through it, pass that structure to a new IntermediateOntologyImpl, and
 * close the connection. Saving opens no connection and only hands the ontology, format and path
 * on. Each call uses its own connection and ontology helper, so no state is shared between calls.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.model.ConnectionFactory;
import br.ce.ufc.arida.intermediate.ontology.model.DatabaseStructure;
import br.ce.ufc.arida.intermediate.ontology.model.IntermediateOntology;
import br.ce.ufc.arida.intermediate.ontology.model.IntermediateOntologyFactory;

import org.semanticweb.owlapi.model.OWLOntology;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntermediateOntologyFactoryImpl implements IntermediateOntologyFactory{
    
    private Logger logger = LoggerFactory.getLogger(IntermediateOntologyFactoryImpl.class);

    @Override
    public OWLOntology createIntermediateOntology(String dbURL,String driverClass,String schema , String username, String password, String baseUri, String intermediateOntologyName) {

        ConnectionFactory cf =  new ConnectionFactoryImpl(dbURL,driverClass, username, password);
        OWLOntology owlOntology =null;
      
        // The structure is bound to this connection and schema, so it must be extracted before
        // close() at the end runs.
        DatabaseStructure databaseStructure = new DatabaseStructureImpl(cf.getConnection(),schema);
        // Console progress markers, printed alongside the logger output.
        System.out.println("\n\n 1 - ok");
                
        databaseStructure.extractDatabaseStructure();
        System.out.println("\n\n 2 - ok");

        IntermediateOntology intermediateOntology = new IntermediateOntologyImpl();
        
        logger.info("\n # Step 1 - Generating Intermediate Ontology #");
        
        owlOntology = intermediateOntology.createIntermediateOntology(databaseStructure,baseUri,intermediateOntologyName);

        
        // The connection is closed only after the ontology has been built from the extracted
        // structure.
        cf.close();

        return owlOntology;
    }

    @Override
    public OWLOntology extendIntermediateOntology(String dbURL,String driverClass,String schema , String username, String password, OWLOntology ontology) {

        ConnectionFactory cf =  new ConnectionFactoryImpl(dbURL,driverClass, username, password);

        // The schema is read again through a fresh connection instead of reusing structure from an
        // earlier create call.
        DatabaseStructure databaseStructure = new DatabaseStructureImpl(cf.getConnection(),schema);

        databaseStructure.extractDatabaseStructure();

        logger.info("\n\n # SubStep 1.1 - Extending  Intermediate Ontology Applying Entropy in the Data #");

        

        IntermediateOntology intermediateOntology = new IntermediateOntologyImpl();
        
        // The parameter is reassigned to whatever the extend call returns, and that result goes
        // back to the caller.
        ontology = intermediateOntology.extendIntermediateOntology(databaseStructure,ontology);

        cf.close();

        return ontology;
    
    }

    @Override
    public boolean saveOntologyIntermediateOntology(OWLOntology intermediateOntology, String format, String outputFilePath){
        IntermediateOntology intermediate = new IntermediateOntologyImpl();
        // The boolean from saveIntermediateOntology is returned unchanged, so success or failure
        // is decided by that call.
        return intermediate.saveIntermediateOntology(intermediateOntology,format,outputFilePath);     
    }
   
  
}
