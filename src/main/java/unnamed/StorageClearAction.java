/*
 * Shows one storage-related piece of UI for a storageType string, picked by kind. Kinds 0, 2 and 3
 * pass the string to TextItemUi, TextEntryUi or DiagnosticsCard with ChangedFlags.update(1). Kind
 * 1 shows the string itself as text after the R check. Every other kind shows a clear-storage
 * label chosen from the string, and g returns sx3.a on every path.
 */
package unnamed;

import com.garveno.baic2.R;

public final class StorageClearAction implements Function2Adapter {
    /**
     * Any byte other than 0 to 3 selects the clear-label default branch.
     */
    public final byte kind;
    public final String storageType;

    /**
     * The int argument is ignored; both constructors store only kind and storageType.
     */
    public StorageClearAction(String storageType, int marker, byte kind) {
        this.kind = kind;
        this.storageType = storageType;
    }

    public StorageClearAction(String storageType, byte kind) {
        this.kind = kind;
        this.storageType = storageType;
    }

    @Override
        public final Object g(Object arg1, Object arg2) {
            // arg1 is always cast to ComposerAdapter, and arg2 is cast to Integer, so a caller passing other
            // types gets a ClassCastException.
            byte kind = this.kind;
            String storageType = this.storageType;
            sx3 unit = sx3.a;
            switch(kind) {
                case 0:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        ((Integer) arg2).getClass();
                        TextItemUi.content(storageType, composer, ChangedFlags.update(1));
                        break;
                    }
                case 1:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean execute = composer.R(i & 1, (i & 3) != 2);
                        if(execute) {
                            TextAdapter.text(this.storageType, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                    }
                    break;
                case 2:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        ((Integer) arg2).getClass();
                        TextEntryUi.content(storageType, composer, ChangedFlags.update(1));
                        break;
                    }
                case 3:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        ((Integer) arg2).getClass();
                        DiagnosticsCard.content(storageType, composer, ChangedFlags.update(1));
                        break;
                    }
                default:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean execute = composer.R(i & 1, (i & 3) != 2);
                        if(execute) {
                            int resId;
                            int hash;
                            // The label is chosen by an exact, case-sensitive match.
                            // "conversations" gives clear_all, "screenshots" gives
                            // clear_screenshots, and any other string, such as "Screenshots",
                            // gives clear_attachments. A null storageType throws here.
                            if(storageType.equals("conversations")) {
                                hash = 468621456;
                                resId = R.string.settings_storage_clear_all;
                            }
                            else if(storageType.equals("screenshots")) {
                                hash = 468624440;
                                resId = R.string.settings_storage_clear_screenshots;
                            }
                            else {
                                hash = 468627384;
                                resId = R.string.settings_storage_clear_attachments;
                            }
                            // Each choice pairs its resource id with its own fixed hash, and both
                            // go to StringBuilderUtil.groupedString along with the composer and
                            // false.
                            TextAdapter.text(StringBuilderUtil.groupedString(composer, hash, resId, composer, false), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                    }
            }

            return unit;
        }
}
