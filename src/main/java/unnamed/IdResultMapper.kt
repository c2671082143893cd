package unnamed

class IdResultMapper<T, R>(@JvmField val repository: ChartData2) :
    jd0<Int, Any> {
    /**
     * Every call overwrites the shared repository's display precision before passing the
     * repository on.
     */
    override fun apply(id: Int): Any {
        repository.displayPrecision = id
        return wb0.q(repository)
    }
}
