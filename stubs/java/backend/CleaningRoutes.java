// Backend stand-in: the paths that G2's cleaning service (com.ralrobex) calls.
package backend;

/**
 * G2's CleaningServiceApi (base URL .../api/) calls the same cleaning service as G3's landlord screens, with the
 * same request fields and the same return_code envelope: api/WmsOrder/... (houses by mobile, service types, linen,
 * consumables, a house's standard goods, booking slots, quotes, deposits, orders, payments, the order list and
 * detail, cancel fees and cancelling, acceptance and review). BackendServer answers a path by its longest
 * registered suffix, so these calls reach LandlordRoutes' WmsOrder/ routes and their tables (clean_orders,
 * clean_goods, clean_service_types, clean_payments, houses, users); no path of G2's needs another answer, so
 * none is registered here.
 */
final class CleaningRoutes {
    private CleaningRoutes() {
    }

    static void register(BackendServer s) {
    }
}
