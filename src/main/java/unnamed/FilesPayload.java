/*
 * Immutable value holding a read-only list of payload files and an org id, with value equality
 * against any PayloadHolder.Payload. equals and hashCode dereference files, so files must not be
 * null; orgId may be null.
 */
package unnamed;

public final class FilesPayload extends PayloadHolder.Payload {
    public final ReadOnlyList<PayloadHolder.Payload.PayloadFile> files;
    public final String orgId;

    private FilesPayload(ReadOnlyList<PayloadHolder.Payload.PayloadFile> list, String str) {
        this.files = list;
        this.orgId = str;
    }

    @Override
    public ReadOnlyList<PayloadHolder.Payload.PayloadFile> getFiles() {
        return this.files;
    }

    @Override
    public String getOrgId() {
        return this.orgId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through getFiles and getOrgId, so another Payload implementation holding equal
        // values counts as equal.
        if (!(obj instanceof PayloadHolder.Payload)) {
            return false;
        }
        PayloadHolder.Payload payload = (PayloadHolder.Payload) obj;
        if (!this.files.equals(payload.getFiles())) {
            return false;
        }
        String str = this.orgId;
        if (str == null) {
            if (payload.getOrgId() != null) {
                return false;
            }
        } else if (!str.equals(payload.getOrgId())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // XOR-and-multiply mixing with 1000003; a null orgId contributes 0, so the hash then
        // depends only on files.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String str = this.orgId;
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FilesPayload");
        sb.append("{");
        sb.append("files=");
        sb.append(this.files);
        sb.append(", ");
        sb.append("orgId=");
        sb.append(this.orgId);
        sb.append("}");
        return sb.toString();
    }
}
