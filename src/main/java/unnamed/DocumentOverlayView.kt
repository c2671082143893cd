package unnamed

/**
 * The ID instructions screen as its presenter sees it: it is told when the nationality is saved.
 */
interface DocumentOverlayView {
    fun onNationalityLoaded(nationalityResponse: NationalityResponse)

    fun showNationality(nationalityResponse: NationalityResponse) = onNationalityLoaded(nationalityResponse)
}
