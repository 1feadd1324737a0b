/*
 * Wraps a subclass's business call between two Dozer mappings: execute maps the remote object to
 * the local type, runs businessCall, maps the result's transfer object back to the remote type,
 * stores it in the same ResultTO, then calls the log hook.
 */
package za.co.sb.payments.common.utils.viz;

import java.io.Serializable;

import za.co.sb.core.common.to.IssueException;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.transformer.DozerMapper;

public abstract class ActionExecutorForVizLayer<R extends TransferObject, L extends TransferObject, A extends Serializable> {

    private final Class<R> remoteType;
    private final Class<L> localType;

    public ActionExecutorForVizLayer(Class<R> remoteType, Class<L> localType) {
      this.remoteType = remoteType;
      this.localType = localType;
    }

    public ResultTO execute(R remote, A auditRecord) throws IssueException {
      L localVo = (L) DozerMapper.map(remote, localType);
      ResultTO result = businessCall(localVo, auditRecord);
      TransferObject to = result.getTransferObject();
      R remoteVo = (R) DozerMapper.map(to, remoteType);
      result.setTransferObject(remoteVo);
      // Reached only when the mappings and businessCall return, so a thrown exception skips
      // logging.
      log();
      return result;
    }

    protected abstract void log();

    protected abstract ResultTO businessCall(L localVo, A auditRecord)
        throws IssueException;
  }
