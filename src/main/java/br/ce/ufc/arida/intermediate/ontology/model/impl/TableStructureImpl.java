/*
 * Holds a table's optional name and its columns in a map keyed by string, with no validation. The
 * no-argument constructor starts with an empty name and an empty map.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.model.ColumnStructure;
import br.ce.ufc.arida.intermediate.ontology.model.TableStructure;

import java.util.HashMap;
import java.util.Optional;

/**
 * This class is implementation of TableStructure.
 * 
 * @see ColumnStructure
 * 
 */
public class TableStructureImpl implements TableStructure{

    private Optional<String> name;
    private HashMap<String, ColumnStructure> columns;

    public TableStructureImpl(){
        this.name = Optional.empty();
        this.columns = new HashMap<String, ColumnStructure>();
    }

    /**
     * Stores the given references without copying, so later changes to the caller's map show
     * through getColumns; null is not rejected.
     */
    public TableStructureImpl(Optional<String> name, HashMap<String, ColumnStructure> columns){
        this.name = name;
        this.columns = columns;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public Optional<String> getName(){
        return this.name;
    }//end method

    /**
     * {@inheritDoc }
     */
    @Override
    public HashMap<String, ColumnStructure> getColumns(){
        // Returns the live map, so callers can add or remove columns in place.
        return this.columns;
    }//end method

}//end class
