/*
 * Describes one database column for ontology building: its name, a type reduced from the
 * database's type name to one of five simple labels ("string", "date", "int", "double",
 * "boolean"), and its primary-key and foreign-key flags with the referenced table and key. The
 * two-argument constructor passes the raw type through setType and marks the column as a non-key.
 * The full constructor stores every value exactly as given. Apart from setType, the state is only
 * read through the getters.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import br.ce.ufc.arida.intermediate.ontology.model.ColumnStructure;

import java.util.Optional;

public class ColumnStructureImpl implements ColumnStructure {

    private Optional<String> name;
    private Optional<String> type;
    /**
     * Table and column referenced when this column is a foreign key; both stay empty through the
     * two-argument constructor.
     */
    private Optional<String> foreigntable;
    private Optional<String> foreignkey;
    private boolean isPrimarykey;
    private boolean isForeignkey;


    /**
     * Column with no key role: the type goes through setType, so a raw name such as "varchar(255)"
     * is stored as "string".
     */
    public ColumnStructureImpl( Optional<String> name, Optional<String> type) {
        this.name = name;
        this.setType(type);
        this.foreignkey = Optional.empty();
        this.foreigntable = Optional.empty();
        this.isPrimarykey =false;
        this.isForeignkey =false;
    }

    /**
     * The type is assigned without setType, so the caller must pass an already normalized label.
     */
    public ColumnStructureImpl(Optional<String> name, Optional<String> type, Optional<String> foreigntable, Optional<String> foreignkey,
                        boolean isPrimarykey, boolean isForeignkey) {
        this.name = name;
        this.type = type;
        this.foreignkey = foreignkey;
        this.foreigntable = foreigntable;
        this.isPrimarykey =isPrimarykey;
        this.isForeignkey =isForeignkey;
    }

    @Override
    public void setType(Optional<String> colunmTypeFromDB){
        // Cleared first so that an empty argument, or a name matching no branch, leaves the type
        // empty rather than keeping an earlier value.
        this.type = Optional.empty();
        colunmTypeFromDB.ifPresent(t -> {
            // Branches are tested in order and the substring checks make the first match win:
            // "varchar(255)" reaches "string" through contains("CHAR"), and "NUMBER(10,2)" fails
            // every CHAR and date test, then reaches "int" through contains("NUMBER").
            if (t.equalsIgnoreCase("VARCHAR") || t.equalsIgnoreCase("TEXT") || t.equalsIgnoreCase("CHAR") || t.equalsIgnoreCase("LONGTEXT") || t.toUpperCase().contains("CHAR"))
                this.type =Optional.ofNullable("string");
                else if(t.equalsIgnoreCase("DATE") || t.equalsIgnoreCase("DATETIME") || t.equalsIgnoreCase("TIMESTAMP"))
                    this.type = Optional.ofNullable("date");
                else if(t.equalsIgnoreCase("INT")|| t.equalsIgnoreCase("SMALLINT") || t.equalsIgnoreCase("BIGINT") || t.toUpperCase().contains("INT") || t.toUpperCase().contains("NUMBER"))
                    this.type = Optional.ofNullable("int");
                else if(t.equalsIgnoreCase("REAL") || t.equalsIgnoreCase("FLOAT") || t.equals("DECIMAL") || t.toUpperCase().contains("DOUBLE") )
                    this.type =  Optional.ofNullable("double");
                else if(t.equalsIgnoreCase("BOOLEAN") || t.equalsIgnoreCase("BOOL"))
                    this.type = Optional.ofNullable("boolean");
                else if(t.equalsIgnoreCase("BINARY"))
                    this.type = Optional.ofNullable("boolean");   
                 else
                    this.type = Optional.empty();
        });
    }

    @Override
    public Optional<String> getName() {
        return name;
    }

    @Override
    public Optional<String> getType() {
        return type;
    }

    @Override
    public Optional<String> getForeigntable() {
        return this.foreigntable;
    }

    @Override
    public Optional<String> getForeignkey() {
        return this.foreignkey;
    }

    @Override
    public boolean isPrimarykey() {
        return this.isPrimarykey;
    }

    @Override
    public boolean isForeignkey() {
        return this.isForeignkey;
    }

}
