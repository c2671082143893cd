package unnamed

class NullResponseHandler : Interceptor2 {
    /**
     * Ignores route and response and never yields a follow-up request.
     */
    override fun intercept(route: Route?, response: HttpResponse): HttpRequest? {
        return null
    }
}
