/*
 * Stand-in for the engine's asset manager (b.b.a.m.e): it loads textures from the app's assets.
 */
package b.b.a.m

import b.b.a.g

class e {
    private val queued = ArrayList<String>()
    private val loaded = HashMap<String, b.b.a.q.j>()

    /** load: queues the file. */
    fun <T> a(path: String, type: Class<T>, parameter: b.b.a.m.g.p.b_2?) {
        // Both type and parameter are ignored in this stub, so texture filters are never set;
        // libGDX applies the parameter's filters to the loaded texture.
        queued.add(path)
    }

    /** finishLoading */
    fun m() {
        for (path in queued) loaded.getOrPut(path) { b.b.a.q.j(g.e.b(path)) }
        queued.clear()
    }

    /** get */
    fun <T> a(path: String, type: Class<T>): T = type.cast(loaded.getValue(path))

    /** clear: disposes everything loaded. */
    fun l() {
        loaded.values.forEach { it.a() }
        loaded.clear()
    }
}
