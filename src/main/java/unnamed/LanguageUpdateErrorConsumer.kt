package unnamed

/** The same step as LanguageSettingErrorConsumer: a failed language update is shown, and the loading ends. */
typealias LanguageUpdateErrorConsumer = LanguageSettingErrorConsumer
