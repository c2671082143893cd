package unnamed;

/**
 * The reply of the nationality update of users/{id}; callers only wait for it.
 */
public class NationalityResponse {
}
