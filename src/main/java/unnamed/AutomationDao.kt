package unnamed

/**
 * One of the sixteen DAO types of Baic2Database. No caller in the build uses a member of it yet.
 */
interface AutomationDao {
    companion object
}
