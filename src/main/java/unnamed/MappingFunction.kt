package unnamed

class MappingFunction<T, R>(val mapper: RealtimeStreamService) : jd0<Account, Account> {
    /**
     * Hands each Account straight to the mapper and returns its result.
     */
    override fun apply(t: Account): Account {
        return mapper.map(t)
    }
}
