/*
 * Callback that starts a ChatController coroutine from a picker result. Kind 0 takes a list and
 * launches AttachmentLoadCoroutine; any other kind takes a Uri and launches ChatAgentContinuation.
 * Both run in the controller's view-model scope.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class UriOrListHandler implements Mapper {
    public final byte kind;
    public final ChatController viewModel;

    public UriOrListHandler(ChatController viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object accept(Object obj) {
        byte kind = this.kind;
        sx3 unit = sx3.a;
        ChatController viewModel = this.viewModel;
        switch (kind) {
            case 0:
                List list = (List) obj;
                // A null list throws NullPointerException here; an empty list launches nothing.
                list.getClass();
                if (!list.isEmpty()) {
                    if (!list.isEmpty()) {
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, new AttachmentLoadCoroutine(viewModel, list, null), 3);
                    }
                }
                return unit;
            default:
                Uri uri = (Uri) obj;
                // A null Uri launches nothing; both branches return the same unit value.
                if (uri != null) {
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, new ChatAgentContinuation(viewModel, uri, null), 3);
                }
                return unit;
        }
    }
}
