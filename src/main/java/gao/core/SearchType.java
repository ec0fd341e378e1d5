package gao.core;

/** The spatial relations a search can ask for, named after the JTS predicates; ALL finds every object. */
public enum SearchType {
    WITHIN, CONTAINS, DISJOINT, INTERSECTS, ALL, EQUALS, EQUALSEXACT, TOUCHES, COVEREDBY, COVERS, CROSSES, OVERLAPS
}
