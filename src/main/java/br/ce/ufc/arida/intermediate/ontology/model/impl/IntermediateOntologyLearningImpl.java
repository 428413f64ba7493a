package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.model.DatabaseStructure;
import br.ce.ufc.arida.intermediate.ontology.model.IntermediateOntologyLearning;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Optional;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * Ontology learning from relational databases: finds categorical values
 * of the columns.
 *
 */
public class IntermediateOntologyLearningImpl implements IntermediateOntologyLearning {

	private Logger logger = LoggerFactory.getLogger(IntermediateOntologyLearningImpl.class);
	private Connection connection;
	private String schema;
	private int iMaxLengthClassName = 50; // limit the max length of a value used as class name, to prevent problems in IRI.

	public IntermediateOntologyLearningImpl(DatabaseStructure databaseStructure) {
		this.schema = databaseStructure.getSchema();
		this.connection = databaseStructure.getConnection();
	}

	@Override
	public ArrayList<String> categorizingAttributes(Optional<String> sourceTable, Optional<String> sourceAttribute) {
		ArrayList<String> arrCategories = new ArrayList<String>();
		Statement stmt = null;
		Pattern regex = Pattern.compile("[$&+%,:;=?@#|]");

		try {
			stmt = connection.createStatement();
			
			// quoted identifiers: embedded double quotes are doubled
			String attribute = sourceAttribute.get().replace("\"", "\"\"");
			String table = sourceTable.get().replace("\"", "\"\"");
			String query = "SELECT \"" + attribute + "\", " 
					 		+ "count(*) AS num "
					 		+ "FROM " + schema + ".\"" + table + "\" " 
					 		+ "GROUP BY \"" + attribute + "\" "
					 		+ "HAVING COUNT( \""+ attribute +"\") > 3 ";
			
			ResultSet rs = stmt.executeQuery(query);
			
			while (rs.next()) {
				String sAttr = rs.getString(sourceAttribute.get());
				/*
				 * 01 - sAttr.length() < iMaxLengthClassName - skip values too long for a class name.
				 * 02 - !removeSpecialSymbols(sAttr).matches("[-+]?\\d*\\.?\\d+") - skip values that represent numbers
				 * 03 - regex.matcher(sAttr).find() - skip values with special characters $&+%,:;=?@#|
				 * 04 - skip URLs and values containing "--"
				 */ 		    
				
				if (sAttr != null && sAttr.length() < this.iMaxLengthClassName //01
					&& ! removeSpecialSymbols(sAttr).matches("[-+]?\\d*\\.?\\d+") //02
					&& !regex.matcher(sAttr).find()// 03
					&& !sAttr.toLowerCase().contains("http://") //04
					&& !sAttr.contains("--")) { //04
					arrCategories.add(sAttr);
				}

			}//while
			stmt.close();
			
		} catch (SQLException e) {
			logger.debug(e.getMessage(), e.getCause());
		}

		return arrCategories;
	}

	/**
	 * Keep only letters and digits of the label.
	 * 
	 * @param label the text to clean
	 * @return the label without other characters
	 */
	public String removeSpecialSymbols(String label) {
	    StringBuffer buf = new StringBuffer();
	    for (int i = 0; i < label.length(); i++) {
	      if (Character.isLetterOrDigit(label.charAt(i))) {
	        buf.append(label.charAt(i));
	      }
	    }
	    return buf.toString().trim();
	}
	
	
}
