/*
 * Adapts a CacheResponse to ActionCallback: invoke calls the static CacheResponse.b when kind is 0
 * and CacheResponse.a for any other kind, passing the captured instance and returning its result.
 */
package unnamed;

import coil.network.CacheResponse;

public final class CacheResponseLambda implements ActionCallback {
    public final int kind;
    public final CacheResponse this$0;

    public CacheResponseLambda(CacheResponse cacheResponse, int i) {
        this.kind = i;
        this.this$0 = cacheResponse;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke() {
        int i = this.kind;
        CacheResponse cacheResponse = this.this$0;
        switch (i) {
            case 0:
                return CacheResponse.b(cacheResponse);
            default:
                return CacheResponse.a(cacheResponse);
        }
    }
}
