/*
 * Stand-in for the billing service, which is not rebuilt here: every purchase answers unpaid.
 * Only a test's own call may set payForTests to make it pay.
 */
package billing

object BillingService {

    var payForTests = false

    fun purchase(feature: String): Boolean = payForTests
}
