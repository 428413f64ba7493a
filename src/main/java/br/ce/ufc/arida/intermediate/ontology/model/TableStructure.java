package br.ce.ufc.arida.intermediate.ontology.model;

import java.util.HashMap;
import java.util.Optional;

/**
 * This interface represents a relational structure Table.
 * The structure is composed exclusively for the nome and an 
 * HashMap of ColumnStructure mapped on the Column name.
 * 
 */
public interface TableStructure {

    /**
     * Get Table's name.
     * 
     * @return Optional String
     */
    public Optional<String> getName();

    /**
     * Get Columns of respective Tables.
     * 
     * @return HashMap of ColumnStructure.
     */
    public HashMap<String, ColumnStructure> getColumns();

}
