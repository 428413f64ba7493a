/*
 * Checks how a column built from a name and a database type reports its type name. Known database
 * types, in any letter case, map to XSD-style names. An unlisted type or an absent type gives an
 * empty Optional.
 */
package br.ce.ufc.arida.intermediate.ontology.model.impl;

import static org.junit.Assert.assertEquals;

import java.util.Optional;

import org.junit.Test;

public class ColumnStructureImplTest {

    private static Optional<String> typeOf(String typeFromDB) {
        return new ColumnStructureImpl(Optional.of("c"), Optional.of(typeFromDB)).getType();
    }

    @Test
    public void databaseTypesAreMappedToXsdNames() {
        assertEquals(Optional.of("string"), typeOf("varchar"));
        assertEquals(Optional.of("date"), typeOf("timestamp"));
        assertEquals(Optional.of("int"), typeOf("int4"));
        assertEquals(Optional.of("double"), typeOf("FLOAT"));
        assertEquals(Optional.of("boolean"), typeOf("bool"));
        // float8 has no mapping, so the column gets no type, as the weight column does in the
        // extracted zoo schema.
        assertEquals(Optional.empty(), typeOf("float8"));
        assertEquals(Optional.empty(), new ColumnStructureImpl(Optional.of("c"), Optional.empty()).getType());
    }
}
