/*
 * Deferred call into a ProcessDataManagerImpl, chosen by caseId. Case 0 calls the static b, any
 * other value calls the static a, and each gets the manager and returns its result unchanged.
 */
package unnamed;

import com.google.firebase.sessions.ProcessDataManagerImpl;

public final class ProcessDataSupplier implements ActionCallback {
    public final int caseId;
    public final ProcessDataManagerImpl processDataManager;

    public ProcessDataSupplier(ProcessDataManagerImpl processDataManagerImpl, int i) {
        this.caseId = i;
        this.processDataManager = processDataManagerImpl;
    }

    @Override
    public final Object invoke() {
        ProcessDataManagerImpl processDataManagerImpl = this.processDataManager;
        int i = this.caseId;
        if (i != 0) {
            return ProcessDataManagerImpl.a(processDataManagerImpl);
        }
        return ProcessDataManagerImpl.b(processDataManagerImpl);
    }
}
