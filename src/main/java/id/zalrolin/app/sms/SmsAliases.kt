package id.zalrolin.app.sms

/** Quarantined SMS, OTP rules and SMS notifications live in app.sms.filter. */
typealias QuarantinedSms = app.sms.filter.QuarantinedSms
typealias OtpGuard = app.sms.filter.SmsRules
typealias SmsNotifier = app.sms.filter.SmsNotifier

fun QuarantinedSms.copy(id: Long = this.id): QuarantinedSms =
    QuarantinedSms(id, time, address, body, score, categories, reasons, apk)
