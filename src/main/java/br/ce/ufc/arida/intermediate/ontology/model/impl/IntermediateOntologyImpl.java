/*
 * Builds an OWL ontology from a relational schema description and writes it to a file.
 * createIntermediateOntology, or generateIntermediateOntologyParallel, opens a fresh ontology and
 * turns each table into a class, each foreign-key column into an object property linking two table
 * classes, and each other column into a data property. extendIntermediateOntology or
 * applyOntologyLearningParallel then adds subclasses named after categorical column values
 * returned by IntermediateOntologyLearningImpl. All builders write through the manager, data
 * factory, ontology and basePrefix held in fields, so one of the create or extend methods must run
 * before the private add methods, applyOntologyLearningParallel or saveOntology.
 * saveIntermediateOntology instead writes a given ontology with its own manager.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.model.ColumnStructure;
import br.ce.ufc.arida.intermediate.ontology.model.DatabaseStructure;
import br.ce.ufc.arida.intermediate.ontology.model.IntermediateOntology;
import br.ce.ufc.arida.intermediate.ontology.model.IntermediateOntologyLearning;
import br.ce.ufc.arida.intermediate.ontology.model.TableStructure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Optional;
import java.util.stream.Stream;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.formats.FunctionalSyntaxDocumentFormat;
import org.semanticweb.owlapi.formats.NTriplesDocumentFormat;
import org.semanticweb.owlapi.formats.OWLXMLDocumentFormat;
import org.semanticweb.owlapi.formats.RDFJsonDocumentFormat;
import org.semanticweb.owlapi.formats.RDFJsonLDDocumentFormat;
import org.semanticweb.owlapi.formats.RDFXMLDocumentFormat;
import org.semanticweb.owlapi.formats.TurtleDocumentFormat;
import org.semanticweb.owlapi.model.AddAxiom;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLAnnotationProperty;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataPropertyDomainAxiom;
import org.semanticweb.owlapi.model.OWLDataPropertyExpression;
import org.semanticweb.owlapi.model.OWLDataPropertyRangeAxiom;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLDeclarationAxiom;
import org.semanticweb.owlapi.model.OWLDocumentFormat;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectPropertyDomainAxiom;
import org.semanticweb.owlapi.model.OWLObjectPropertyRangeAxiom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;
import org.semanticweb.owlapi.model.PrefixManager;
import org.semanticweb.owlapi.reasoner.InferenceType;
import org.semanticweb.owlapi.reasoner.OWLReasoner;
import org.semanticweb.owlapi.reasoner.OWLReasonerFactory;
import org.semanticweb.owlapi.reasoner.structural.StructuralReasonerFactory;
import org.semanticweb.owlapi.search.EntitySearcher;
import org.semanticweb.owlapi.util.DefaultPrefixManager;
import org.semanticweb.owlapi.vocab.OWLRDFVocabulary;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntermediateOntologyImpl implements IntermediateOntology {

	/**
	 * Used only for debug and info messages; every caught storage, creation or SQL error ends here
	 * instead of propagating.
	 */
	private Logger logger = LoggerFactory.getLogger(IntermediateOntologyImpl.class);
	/**
	 * Manager, ontology, data factory and prefix are replaced by createOntology or
	 * extendIntermediateOntology, so later calls act on whichever ontology was set up last.
	 */
	private OWLOntologyManager owlOntologyManager;
	private OWLOntology owlOntology;
	private OWLDataFactory owlDataFactory;
	/**
	 * Built over the ontology in createOntology; extendIntermediateOntology does not rebuild it.
	 */
	private OWLReasoner owlReasoner;
	private OWLReasonerFactory owlReasonerFactory;
	/**
	 * Namespace ending in '#', joined with local names by DefaultPrefixManager to form every class
	 * and property IRI.
	 */
	private Optional<String> basePrefix;
	
	// ===================================================START-Parameters==========================================================
	/* The following parameters define the algorithm's ontology learning behavior.
	*/
	
	// 1 - OntologyParameter mbOLClassTableOrColumn controls whether the OntologyLearning classes are subclasses of the table or of the column. 
	private boolean mbOLClassTableOrColumn = true; //true: table, false: column
	
	// 2 - OntologyParameter mbOLClassNameAlone controls the names of the Ontology Learning Classes. 
	// if true the value would be HumanAttack and if false something like HumanAttack_Crash.
	private boolean mbOLClassNameAlone = true;  //True of False
	// ===================================================END-Parameters============================================================	
	
	private static final String BASE_URI = "http://www.example.com/ontology/";


	/**
	 * Maps each table to a class and each column to a property; the returned ontology is also kept
	 * in the fields for a later saveOntology.
	 */
	@Override
	public OWLOntology createIntermediateOntology(DatabaseStructure databaseStructure, String baseUri,
			String intermediateOntologyName) {

		basePrefix = Optional.ofNullable(
				(baseUri == null ? BASE_URI : baseUri) + intermediateOntologyName + ".owl#");

		// If creating the ontology fails the error is only logged, and the adds below then run
		// against whatever ontology the fields already held.
		createOntology(basePrefix);

		for (TableStructure tableStructure : databaseStructure.getTables().values()) {

			// The three-argument addClass uses the table name as both label and comment, so table
			// classes never carry the ontology-learning marker.
			addClass(tableStructure.getName(), tableStructure.getName(), basePrefix);

			for (ColumnStructure columnStructure : tableStructure.getColumns().values()) {
				// Foreign-key columns become object properties from this table to the referenced
				// table; every other column becomes a data property.
				if (columnStructure.isForeignkey()) {
					addObjectproperty(tableStructure.getName(), columnStructure.getName(),
							columnStructure.getForeigntable(), basePrefix);
					
					// When the check passes, the table class also gets a subClassOf axiom to the
					// referenced table class, with the table name as its comment.
					if (databaseStructure.CheckAttributeSubset(tableStructure.getName(), columnStructure.getForeigntable())) {
						// The table becomes a subclass of the referenced table.
						addClass(tableStructure.getName(), columnStructure.getForeigntable(),
								tableStructure.getName(), basePrefix);
					}
					
				} else
					addDatatype(tableStructure.getName(), columnStructure.getName(), columnStructure.getType(),
							basePrefix);
			}
		}
		// Null if the ontology could not be created and none was held before.
		return owlOntology;
	} // createIntermediateOntology

	/**
	 * Extend the intermediate ontology applying the process of Ontology Learning
	 * 
	 * @param databaseStructure   Database model
	 * @param intermediateOntology The ontology to extend
	 * @return the extended ontology
	 */
	@Override
	public OWLOntology extendIntermediateOntology(DatabaseStructure databaseStructure, OWLOntology intermediateOntology) {

		// A new concurrent manager and its factory are used to add axioms to the ontology passed
		// in; the reasoner field is left as it was.
		owlOntologyManager = OWLManager.createConcurrentOWLOntologyManager();
		owlDataFactory = owlOntologyManager.getOWLDataFactory();
		owlOntology = intermediateOntology;
		// The ontology IRI string is reused as the prefix; for one built by
		// createIntermediateOntology it already ends in '#', so new classes share the table
		// classes' namespace. An ontology without an IRI makes get() throw.
		basePrefix = Optional.ofNullable(owlOntology.getOntologyID().getOntologyIRI().get().toString());

		// Without a database connection no values can be queried and the ontology is returned
		// unchanged.
		if (databaseStructure.getConnection() != null) {
			IntermediateOntologyLearning ontologyLearning = new IntermediateOntologyLearningImpl(databaseStructure);
			for (TableStructure table : databaseStructure.getTables().values()) {
				for (ColumnStructure colunm : table.getColumns().values()) {
					// One list of category values per column; an SQL failure yields an empty list,
					// so that column adds nothing.
					ArrayList<String> listCategorizingAttributes = ontologyLearning.categorizingAttributes(table.getName(), colunm.getName());

					for (String cat : listCategorizingAttributes) {

						// Spaces cannot appear in the local name, so "Human Attack" becomes
						// "Human_Attack".
						cat = cat.replace(" ", "_");
						Optional<String> sourceOLSuperClass = mbOLClassTableOrColumn ? table.getName() : colunm.getName();
						// For value "HumanAttack" under table "Crash", the class is "HumanAttack"
						// by default, or "HumanAttack_Crash" when mbOLClassNameAlone is false.
						Optional<String> sourceOLclass = mbOLClassNameAlone ? Optional.ofNullable(cat)
								: Optional.ofNullable(cat + "_" + sourceOLSuperClass.get());
						// The "<Ontology learning>: " prefix of this comment is the marker
						// isAnOntologyLearningClass looks for, e.g. "<Ontology learning>:
						// Crash.cause = 'HumanAttack'".
						Optional<String> sourceClassDescription = Optional.ofNullable("<Ontology learning>: "
								+ table.getName().get() + "." + colunm.getName().get() + " = '" + cat + "'");

						// A value found in several columns yields one class; only the first column
						// seen sets its superclass and comment.
						if (!isAnOntologyLearningClass(sourceOLclass, basePrefix)) {
							addClass(sourceOLclass, sourceOLSuperClass, sourceClassDescription, basePrefix);
						}

					} // for

				} // for
			}
		}

		return owlOntology;
	} // extendIntermediateOntology

	
	/**
	 * Same mapping as createIntermediateOntology, but always under BASE_URI and without returning
	 * the ontology; it stays in the fields.
	 */
	public void generateIntermediateOntologyParallel(DatabaseStructure databaseStructure,
			String			intermediateOntologyName) {

		basePrefix = Optional.ofNullable(BASE_URI + intermediateOntologyName + ".owl#");

		createOntology(basePrefix);

		// forEachOrdered runs the action on one element at a time in encounter order, so the
		// shared manager and ontology are not modified concurrently even though the streams are
		// parallel.
		databaseStructure.getTables().values().parallelStream().forEachOrdered(tableStructure -> {

			addClass(tableStructure.getName(), tableStructure.getName(), basePrefix);

			tableStructure.getColumns().values().parallelStream().forEachOrdered(columnStructure -> {
				if (columnStructure.isForeignkey()) {
					
					addObjectproperty(tableStructure.getName(), columnStructure.getName(),
							columnStructure.getForeigntable(), basePrefix);
					
					if (databaseStructure.CheckAttributeSubset(tableStructure.getName(), columnStructure.getForeigntable())) {
						// The table becomes a subclass of the referenced table.
						addClass(tableStructure.getName(), columnStructure.getForeigntable(),
								tableStructure.getName(), basePrefix);
					}
					
				} else
					addDatatype(tableStructure.getName(), columnStructure.getName(), columnStructure.getType(),
							basePrefix);
			});
		});
		
	} // generateIntermediateOntologyParallel

	/**
	 * Relies on the fields set by an earlier create, generate or extend call;
	 * intermediateOntologyName is not read, the prefix comes from basePrefix.
	 */
	public void applyOntologyLearningParallel(DatabaseStructure databaseStructure, String intermediateOntologyName) {
		if (databaseStructure.getConnection() != null) {
			IntermediateOntologyLearning ontologyLearning = new IntermediateOntologyLearningImpl(databaseStructure);
			
			// As above, forEachOrdered keeps the nested actions one at a time, so the existence
			// check and the addClass for a value cannot interleave with another value's.
			databaseStructure.getTables().values().parallelStream().forEachOrdered(table -> {
				table.getColumns().values().parallelStream().forEachOrdered(colunm -> {
					
				// Same naming and duplicate rules as extendIntermediateOntology; reassigning the
				// lambda parameter cat only changes this call's copy.
				ontologyLearning.categorizingAttributes(table.getName(), colunm.getName()).parallelStream().forEachOrdered(cat -> {
					cat = cat.replace(" ", "_");
					Optional<String> sourceOLSuperClass = mbOLClassTableOrColumn ? table.getName() : colunm.getName();
					Optional<String> sourceOLclass = mbOLClassNameAlone ? Optional.ofNullable(cat): Optional.ofNullable(cat + "_" +sourceOLSuperClass.get());
					Optional<String> sourceClassDescription = Optional.ofNullable("<Ontology learning>: "+ table.getName().get() + "." + colunm.getName().get() + " = '" + cat + "'");	
					if(!isAnOntologyLearningClass(sourceOLclass,basePrefix)) {
						addClass(sourceOLclass, sourceOLSuperClass, sourceClassDescription, basePrefix);
					}
				});
			});
		});
		} //if 
		
	} // applyOntologyLearningParallel
	// ============================================================INIT-ONTOLOGY-LEARNING
	private boolean isAnOntologyLearningClass(Optional<String> sourceClass, Optional<String> basePrefix) {
		
		// Builds the candidate class IRI the same way addClass does, so the lookup finds the class
		// addClass would create.
		PrefixManager pm = new DefaultPrefixManager(basePrefix.get());
		OWLClass oClass = owlDataFactory.getOWLClass(sourceClass.get(), pm);
		OWLAnnotationProperty annotationProperty = owlDataFactory.getOWLAnnotationProperty(OWLRDFVocabulary.RDFS_COMMENT.getIRI());
		// Only rdfs:comment annotations on that IRI in the current ontology are examined; a name
		// never added yields an empty array and false.
		Stream<OWLAnnotation> stream = EntitySearcher.getAnnotations(oClass, owlOntology, annotationProperty);
		OWLAnnotation[] annotations = stream.toArray(OWLAnnotation[]::new);
		for(OWLAnnotation annotation : annotations) {
			String annotationValue = annotation.getValue().toString();
			// The pattern starts with a double quote because it is matched against the literal's
			// printed form, which quotes the text; a table class whose comment is its own name
			// does not match.
			if(annotationValue != null && ! annotationValue.equals("")  && annotationValue.startsWith("\"<Ontology learning>: ")){
				return true;
			}
		}
		return false;
	}

	/**
	 * An absent prefix leaves every field untouched; on success the manager, ontology, factory and
	 * reasoner are all replaced together.
	 */
	private void createOntology(Optional<String> basePrefix) {
		if (basePrefix.isPresent()) {

			IRI ontologyIRI = IRI.create(basePrefix.get());
			// A fresh non-concurrent manager, unlike the one extendIntermediateOntology creates.
			owlOntologyManager = OWLManager.createOWLOntologyManager();

			try {
				owlOntology = owlOntologyManager.createOntology(ontologyIRI);
				owlDataFactory = owlOntologyManager.getOWLDataFactory();
				owlReasonerFactory = new StructuralReasonerFactory();
				// Non-buffering, so it sees ontology changes immediately; the class hierarchy is
				// computed while the ontology is still empty.
				owlReasoner = owlReasonerFactory.createNonBufferingReasoner(owlOntology);
				owlReasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			} catch (OWLOntologyCreationException e) {
				logger.debug(e.getMessage(), e.getCause());
			}
		}
	}

	/**
	 * Declares a class with an rdfs:label equal to its name and an rdfs:comment from the
	 * description; all Optionals must be present or get() throws.
	 */
	private void addClass(Optional<String> sourceClassName, Optional<String> sourceClassDescription,
			Optional<String> basePrefix) {

		PrefixManager prefixManager = new DefaultPrefixManager(basePrefix.get());

		// 1.Adiciona a Classe
		OWLClass sourceClass = owlDataFactory.getOWLClass(sourceClassName.get(), prefixManager);
		OWLDeclarationAxiom declaration = owlDataFactory.getOWLDeclarationAxiom(sourceClass);
		// Ontology axioms form a set, so calling this again for a table already added changes
		// nothing.
		owlOntologyManager.addAxiom(owlOntology, declaration);

		// 2.Adiciona a etiqueta da classe
		OWLAnnotation sourceClassLabel = owlDataFactory.getOWLAnnotation(
				owlDataFactory.getOWLAnnotationProperty(OWLRDFVocabulary.RDFS_LABEL.getIRI()),
				owlDataFactory.getOWLLiteral(sourceClassName.get()));
		// The label repeats the local name, e.g. "Person" for ".../crash.owl#Person".
		owlOntologyManager.applyChange(new AddAxiom(owlOntology,
				owlDataFactory.getOWLAnnotationAssertionAxiom(sourceClass.getIRI(), sourceClassLabel)));

		// 3.Adiciona a descricao da classe
		OWLAnnotation owlAnnotation = owlDataFactory.getOWLAnnotation(
				owlDataFactory.getOWLAnnotationProperty(OWLRDFVocabulary.RDFS_COMMENT.getIRI()),
				owlDataFactory.getOWLLiteral(sourceClassDescription.get()));
		owlOntologyManager.applyChange(new AddAxiom(owlOntology,
				owlDataFactory.getOWLAnnotationAssertionAxiom(sourceClass.getIRI(), owlAnnotation)));

	}

	/**
	 * Create a class as subclass of another class in the ontology
	 * 
	 * @param sourceClassName     A concept of the intermediate ontology
	 * @param sourceSuperClassName:     The super class of the sourceClass
	 * @param sourceClassDescription:   A description of the concept
	 * @param basePrefix          Namespace of the ontology
	 */
	private void addClass(Optional<String> sourceClassName, Optional<String> sourceSuperClassName,
			Optional<String> sourceClassDescription, Optional<String> basePrefix) {

		// Superclass and subclass share the same prefix; the superclass is only referenced, not
		// declared here, so it appears as a class even if never added.
		PrefixManager prefixManager = new DefaultPrefixManager(basePrefix.get());

		// 1.Add classe owl
		OWLClass sClass = owlDataFactory.getOWLClass(sourceClassName.get(), prefixManager);
		OWLDeclarationAxiom declaration = owlDataFactory.getOWLDeclarationAxiom(sClass);
		owlOntologyManager.addAxiom(owlOntology, declaration);

		// 2.add subclasse
		OWLClass sSuperClass = owlDataFactory.getOWLClass(sourceSuperClassName.get(), prefixManager);
		// For a foreign key this makes the table a subclass of the referenced table; for ontology
		// learning it makes the value class a subclass of its table or column class.
		OWLAxiom axiom = owlDataFactory.getOWLSubClassOfAxiom(sClass, sSuperClass);
		AddAxiom addAxiom = new AddAxiom(owlOntology, axiom);
		owlOntologyManager.applyChange(addAxiom);

		// 3.add label classe
		OWLAnnotation sClassLabel = owlDataFactory.getOWLAnnotation(
				owlDataFactory.getOWLAnnotationProperty(OWLRDFVocabulary.RDFS_LABEL.getIRI()),
				owlDataFactory.getOWLLiteral(sourceClassName.get()));

		owlOntologyManager.applyChange(new AddAxiom(owlOntology,
				owlDataFactory.getOWLAnnotationAssertionAxiom(sClass.getIRI(), sClassLabel)));

		// 4.add descricao classe
		OWLAnnotation sClassDescription = owlDataFactory.getOWLAnnotation(
				owlDataFactory.getOWLAnnotationProperty(OWLRDFVocabulary.RDFS_COMMENT.getIRI()),
				owlDataFactory.getOWLLiteral(sourceClassDescription.get()));

		owlOntologyManager.applyChange(new AddAxiom(owlOntology,
				owlDataFactory.getOWLAnnotationAssertionAxiom(sClass.getIRI(), sClassDescription)));

	}

	/**
	 * Declare a DataProperty, add its domain class and, if given, its
	 * datatype range.
	 * 
	 * @param sourceClassName   domain class of the DataProperty
	 * @param sourceDatatype    name of the DataProperty
	 * @param sourceType        xsd type of the DataProperty
	 * @param basePrefix        namespace of the ontology
	 */
	private void addDatatype(Optional<String> sourceClassName, Optional<String> sourceDatatype,
			Optional<String> sourceType, Optional<String> basePrefix) {
		// The property is named after the column alone, so columns with the same name in different
		// tables share one data property and gain one domain axiom per table.
		PrefixManager prefixManager = new DefaultPrefixManager(basePrefix.get());

		// Add the dataProperty <DP>.
		OWLDataProperty owlDataProperty = owlDataFactory.getOWLDataProperty(sourceDatatype.get(), prefixManager);
		OWLDeclarationAxiom declaration = owlDataFactory.getOWLDeclarationAxiom(owlDataProperty);
		owlOntologyManager.addAxiom(owlOntology, declaration);

		// Add a Datatype domain class.
		OWLDataPropertyExpression owlDataPropertyExpression = owlDataFactory.getOWLDataProperty(sourceDatatype.get(),
				prefixManager);
		OWLClass owlClass = owlDataFactory.getOWLClass(sourceClassName.get(), prefixManager);
		OWLDataPropertyDomainAxiom owlDataPropertyDomainAxiom = owlDataFactory
				.getOWLDataPropertyDomainAxiom(owlDataPropertyExpression, owlClass);
		owlOntologyManager.addAxiom(owlOntology, owlDataPropertyDomainAxiom);

		// Add a type DataType to a DataProperty <DP>.
		if (sourceType.isPresent() && (sourceType.get().length() > 0)) {
			// DefaultPrefixManager resolves the standard xsd prefix, so type "integer" becomes
			// xsd:integer; an absent or empty type adds no range axiom.
			OWLDatatype owlDatatype = owlDataFactory.getOWLDatatype("xsd:" + sourceType.get(), prefixManager);
			OWLDataPropertyRangeAxiom owlDataPropertyRangeAxiom = owlDataFactory
					.getOWLDataPropertyRangeAxiom(owlDataPropertyExpression, owlDatatype);
			owlOntologyManager.addAxiom(owlOntology, owlDataPropertyRangeAxiom);
		}

	}

	/**
	 * Declare an ObjectProperty with its domain and range classes.
	 * 
	 * @param sourceClassDomain      class domain
	 * @param sourceObjectProperty   ObjectProperty
	 * @param sourceClassRange       class range
	 * @param basePrefixString       namespace
	 */
	private void addObjectproperty(Optional<String> sourceClassDomain, Optional<String> sourceObjectProperty,
			Optional<String> sourceClassRange, Optional<String> basePrefixString) {

		// The property is named after the foreign-key column, so equal column names across tables
		// share one object property with several domains and ranges.
		PrefixManager prefixManager = new DefaultPrefixManager(basePrefixString.get());

		// 1. Adding Object property
		OWLObjectProperty objproperty = owlDataFactory.getOWLObjectProperty(sourceObjectProperty.get(), prefixManager);
		OWLDeclarationAxiom declaration = owlDataFactory.getOWLDeclarationAxiom(objproperty);
		owlOntologyManager.addAxiom(owlOntology, declaration);

		// 2. Adding Object property Domain Classe
		OWLClass domainClass = owlDataFactory.getOWLClass(sourceClassDomain.get(), prefixManager);

		OWLObjectPropertyDomainAxiom domain = owlDataFactory.getOWLObjectPropertyDomainAxiom(objproperty, domainClass);
		owlOntologyManager.addAxiom(owlOntology, domain);

		// Restates the domain as a subclass axiom: anything with some value for the property is an
		// instance of the domain class.
		owlOntologyManager.addAxiom(owlOntology,
				owlDataFactory.getOWLSubClassOfAxiom(
						owlDataFactory.getOWLObjectSomeValuesFrom(objproperty, owlDataFactory.getOWLThing()),
						domainClass));

		// 3. Adiciona range da Propriedade
		OWLClass rangeClass = owlDataFactory.getOWLClass(sourceClassRange.get(), prefixManager);
		OWLObjectPropertyRangeAxiom range = owlDataFactory.getOWLObjectPropertyRangeAxiom(objproperty, rangeClass);
		owlOntologyManager.addAxiom(owlOntology, range);
		owlDataFactory.getOWLInverseFunctionalObjectPropertyAxiom(objproperty);
		// Restates the range through the inverse property: anything that is the value of the
		// property is an instance of the range class.
		owlOntologyManager.addAxiom(owlOntology, owlDataFactory.getOWLSubClassOfAxiom(
				owlDataFactory
						.getOWLObjectSomeValuesFrom(objproperty.getInverseProperty(), owlDataFactory.getOWLThing()),
				rangeClass));

	}

	/**
	 * Save the ontology in RDF/XML format
	 * 
	 * @param path OntologyOwlPath
	 * @return true if the ontology was saved
	 */
	public boolean saveOntology(String path) {
		// Writes the ontology held in the fields with that manager; basePrefix must be present, as
		// the log line reads it.
		OutputStream outputStream;
		try {
			outputStream = new FileOutputStream(new File(path));
			// RDF/XML is fixed here, unlike saveIntermediateOntology, which picks the format by
			// name.
			owlOntologyManager.saveOntology(owlOntology, new RDFXMLDocumentFormat(), outputStream);
			logger.info("\n    -  Saved Ontology: " + basePrefix.get());
			logger.info("\n    -  Ontology Saved in the Path: " +path);
			outputStream.close();
			// True only after saving and closing both succeed; any storage or IO error is logged
			// and yields false.
			return true;
		} catch (OWLOntologyStorageException e) {
			logger.debug(e.getMessage(), e.getCause());
		} catch (IOException ioe) {
			logger.debug(ioe.getMessage(), ioe.getCause());
		}
		return false;
	}

	/**
	 * Save an ontology using the given format
	 * 
	 * @param intermediateOntology the ontology to save
	 * @param format               the output format name
	 * @param outputFilePath       OntologyOwlPath
	 * @return true if the ontology was saved
	 */
	@Override
	public boolean saveIntermediateOntology(OWLOntology intermediateOntology, String format, String outputFilePath) {
		// A fresh manager is created for the write, so any ontology can be saved regardless of the
		// fields' state.
		OutputStream outputStream = null;
		OWLOntologyManager ontologyManager = null;
		boolean saved = false;
		
		try {
			
			outputStream = new FileOutputStream(new File(outputFilePath));
			ontologyManager = OWLManager.createOWLOntologyManager();
			// For format "turtle" the file is written as Turtle; an unknown name falls back to
			// OWL/XML.
			ontologyManager.saveOntology(intermediateOntology, ontologyFormat(format), outputStream);
			
			// An anonymous ontology has no IRI, so only the path is logged then.
			if (intermediateOntology.getOntologyID().getOntologyIRI().isPresent()) {
				logger.info("\n    -  Saved Ontology: " + intermediateOntology.getOntologyID().getOntologyIRI().get());
			}
			logger.info("\n    -  Ontology Saved in the Path: " + outputFilePath);
			outputStream.close();
			
			saved=true;
		} catch (OWLOntologyStorageException e) {
			logger.debug(e.getMessage(), e.getCause());
		} catch (IOException ioe) {
			logger.debug(ioe.getMessage(), ioe.getCause());			
		}
		
		// Stays false if opening the file, saving or closing threw.
		return saved;
		
	}
	
	/**
	 * Map a format name to an OWL document format; OWL/XML is the default.
	 * @param formatOntology the format name
	 * @return the document format
	 */
	private OWLDocumentFormat ontologyFormat(String formatOntology) {
		// Matching ignores case, so "json-ld" selects JSON-LD; a null name throws here.
		formatOntology = formatOntology.toUpperCase();
		switch (formatOntology) {
		case "NTRIPLES":
			return new NTriplesDocumentFormat();
		case "OWL_FUNCTIONAL_SYNTAX":
			return new FunctionalSyntaxDocumentFormat();
		case "RDF_JSON":
			return new RDFJsonDocumentFormat();
		case "RDF_XML":
			return new RDFXMLDocumentFormat();
		case "TURTLE":
			return new TurtleDocumentFormat();
		case "JSON-LD":
			return new RDFJsonLDDocumentFormat();
		default:
			// Any unlisted name, for example "OWL" or "OWLXML", lands here.
			return new OWLXMLDocumentFormat();
		}
	}
}
