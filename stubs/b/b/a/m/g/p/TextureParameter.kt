/*
 * Stand-in for the engine's texture loading parameter: f and g are the min and mag filters.
 */
package b.b.a.m.g.p

class b_2 {
    /**
     * Null by default in this stub; in libGDX both filters start as Nearest.
     */
    var f: b.b.a.q.j.b_2? = null
    var g: b.b.a.q.j.b_2? = null
}
