/*
 * Declares one operation that takes a source table and attribute and returns a list of strings.
 */
package br.ce.ufc.arida.intermediate.ontology.model;

import java.util.ArrayList;
import java.util.Optional;

public interface IntermediateOntologyLearning{

    public ArrayList<String> categorizingAttributes(Optional<String> sourceTable, Optional<String> sourceAttribute);
    


}
