package unnamed

/**
 * The ID instructions screen (DocumentOverlayFragment); the same view its presenter drives.
 */
interface DocumentOverlayCallbackView : DocumentOverlayView
