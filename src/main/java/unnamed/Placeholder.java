/*
 * Draws the conversations screen through UI composer calls, and also holds small argument checks
 * for HTTP methods and index ranges. Each show method opens a restart group and builds a $dirty
 * bit set from which arguments changed. It then either emits layout nodes or skips to the group
 * end, and finally stores a restart block built from its arguments. Nodes are always emitted in
 * one order: create or reuse the node, then set its measure policy, locals, key hash and modifier.
 * showConversationsScreen resolves its view model, collects its state, and composes the list, the
 * new-conversation button and a confirmation dialog.
 */
package unnamed;

import android.text.format.DateUtils;

import com.garveno.baic2.R;
import com.garveno.baic2.core.model.AppMode;
import com.garveno.baic2.core.model.Conversation;
import com.garveno.baic2.core.model.ConversationPreview;

import java.util.List;
import java.util.WeakHashMap;

public abstract class Placeholder {

	/**
	 * Shows a row with an 18-unit icon tinted in primary, the agent banner title and a text button
	 * that calls onOpenAgents, all on a 14-radius card with a 10% alpha primary fill and a 25%
	 * alpha primary border.
	 */
	public static final void showAgentBanner(AnimationJob onOpenAgents, UiComposer $composer, int $changed) {
		$composer.startRestartGroup(-351743353);
		// Bit 4 marks onOpenAgents as changed since the last pass, and bit 2 marks it as
		// unchanged.
		int $dirty = $changed | ($composer.changedInstance(onOpenAgents) ? 4 : 2);
		// The second condition fails only when the low two bits are exactly 2. With $changed 0, a
		// changed callback gives $dirty 4 and the body runs; an unchanged one gives 2.
		if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
			CornerShape shape = CornerShapes.of(14.0F);
			ModifierRoot root = ModifierRoot.INSTANCE;
			UiModifier clipped = ClipModifier.clip(SizeModifiers.fillWidth(root, 1.0F), shape);
			LocalKey colors = LocalSettings.KEY;
			// The fill uses RectShape because the clip to shape already rounds the corners; the
			// border takes shape itself, and the padding comes last so it sits inside the border.
			UiModifier bannerModifier = PaddingModifiers.symmetric(BorderModifier.border(UiSupport.background(clipped,
					ColorValues.withAlpha(0.1F, ((AppSettings) $composer.consume(colors)).primary), RectShape.INSTANCE), 1.0F,
					ColorValues.withAlpha(0.25F, ((AppSettings) $composer.consume(colors)).primary), shape), 16.0F, 12.0F);
			VerticalAlignment centerVertical = PackageSignatureChecker.VERTICAL_CENTER;
			RowMeasure rowMeasure = RowMeasures.of(ColorSpace2.START, centerVertical, $composer, 48);
			int compositeKeyHash = Long.hashCode($composer.compoundKeyHash);
			LocalsMap compositionLocalMap = $composer.currentLocals();
			UiModifier materializedModifier = ModifierMaterializer.materialize($composer, bannerModifier);
			// While inserting, a new layout node is created; on later passes the existing node at
			// this position is reused, and the setters below then refresh its measure policy,
			// locals, key hash and modifier, in that order.
			$composer.startReusableNode();
			if ($composer.inserting) {
				$composer.createNode(NodeFactories.LAYOUT_NODE);
			} else {
				$composer.useNode();
			}
			NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, $composer, rowMeasure);
			NodeUpdater.set(NodeSetters.SET_LOCALS, $composer, compositionLocalMap);
			Integer keyHash = compositeKeyHash;
			NodeUpdater.set(NodeSetters.SET_KEY_HASH, $composer, keyHash);
			NodeUpdater.syncKeyHash($composer);
			NodeUpdater.set(NodeSetters.SET_MODIFIER, $composer, materializedModifier);
			VectorIcon icon = AppIcons.bannerIcon();
			long primary = ((AppSettings) $composer.consume(colors)).primary;
			Icon2.show(icon, null, SizeModifiers.size(root, 18.0F), primary, $composer, 432, 0);
			Spacers.add($composer, SizeModifiers.size(root, 12.0F));
			String title = StringResources.get(R.string.agent_banner_title, $composer);
			TextStyleSpec bodyStyle = ((AppTypography) $composer.consume(LocalTypography.KEY)).body;
			long titleColor = ((AppSettings) $composer.consume(colors)).textPrimary;
			ChatMenuDialog.text(title, new FloatFlagNode(1.0F, true), titleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
					bodyStyle, $composer, 0, 0, 131064);
			// $dirty & 0xe passes the callback's changed or unchanged bit (4 or 2) on to the
			// button.
			ButtonViews.textButton(onOpenAgents, null, false, null, null, null, ConversationLambdas.OPEN_AGENTS_CONTENT, $composer,
					$dirty & 0xe | 0x30000000, 510);
			$composer.end(true);
		} else {
			$composer.skipToGroupEnd();
		}
		// When endRestartGroup returns a scope, its block becomes an ActionRestart that holds
		// onOpenAgents and the original $changed.
		RestartScope scope = $composer.endRestartGroup();
		if (scope != null) {
			scope.block = new ActionRestart(onOpenAgents, $changed, (byte) 1);
		}
	}

	/**
	 * Shows one conversation card: a title row with an optional mode badge, a row with the last
	 * message and a relative time, and a press-scale animation. A tap calls onOpen and a long
	 * press opens a delete menu.
	 */
	public static final void showConversationItem(ConversationPreview preview, AnimationJob onOpen,
	                                              AnimationJob onDelete, UiModifier modifier,
	                                              UiComposer $composer, int $changed) {
		$composer.startRestartGroup(163266005);
		// Each argument has its own changed or unchanged bit: preview 4 or 2, onOpen 32 or 16,
		// onDelete 256 or 128, modifier 2048 or 1024. The modifier is compared with changed, the
		// others with changedInstance.
		int $dirty = $changed | ($composer.changedInstance(preview) ? 4 : 2) | ($composer.changedInstance(onOpen) ? 32 : 16)
				| ($composer.changedInstance(onDelete) ? 256 : 128) | ($composer.changed(modifier) ? 2048 : 1024);
		// 0x493 is 1171 and 1170 is 2+16+128+1024, so the second condition is false only when all
		// four arguments report unchanged.
		if ($composer.shouldExecute($dirty & 1, ($dirty & 0x493) != 1170)) {
			Conversation conversation = preview.getConversation();
			// Reuses the remembered value, or gets one from StringBuilderUtil.rememberSource when
			// the slot is empty; the same object feeds PressStates.collectPressed and
			// combinedClickable, so presses on the card drive the scale.
			Object value = $composer.rememberedValue();
			EmptyMarker empty = Slots.EMPTY;
			ContextHolder config = (ContextHolder) (value == empty ? StringBuilderUtil.rememberSource($composer) : value);
			// The scale targets 0.98 while the card is pressed and 1.0 otherwise, animated by
			// Springs.spring(0.9, 1400).
			StateValue pressScale = Animations.animateFloat(
					((Boolean) PressStates.collectPressed(config, $composer, 6).getValue()).booleanValue() ? 0.98F : 1.0F,
					Springs.spring(0.9F, 1400.0F, null, 4), "conversation-press", $composer, 3072, 20);
			HapticHandle haptics = (HapticHandle) $composer.consume(UiLocals.HAPTICS);
			Object menuValue = $composer.rememberedValue();
			// menuOpen starts false and is created only on the first pass; later passes read the
			// same state back from the slot.
			if (menuValue == empty) {
				menuValue = States.mutable(Boolean.FALSE);
				$composer.updateRememberedValue(menuValue);
			}
			MutableValue menuOpen = (MutableValue) menuValue;
			CornerShape shape = CornerShapes.of(14.0F);
			BoxMeasure boxMeasure = BoxMeasures.of(PackageSignatureChecker.TOP_START, false);
			int compositeKeyHash = Long.hashCode($composer.compoundKeyHash);
			LocalsMap compositionLocalMap = $composer.currentLocals();
			UiModifier materializedModifier = ModifierMaterializer.materialize($composer, modifier);
			$composer.startReusableNode();
			boolean inserting = $composer.inserting;
			TaggedFactory nodeFactory = NodeFactories.LAYOUT_NODE;
			if (inserting) {
				$composer.createNode(nodeFactory);
			} else {
				$composer.useNode();
			}
			LabelComposables setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
			NodeUpdater.set(setMeasurePolicy, $composer, boxMeasure);
			LabelComposables setLocals = NodeSetters.SET_LOCALS;
			NodeUpdater.set(setLocals, $composer, compositionLocalMap);
			Integer keyHash = compositeKeyHash;
			LabelComposables setKeyHash = NodeSetters.SET_KEY_HASH;
			NodeUpdater.set(setKeyHash, $composer, keyHash);
			NodeUpdater.syncKeyHash($composer);
			LabelComposables setModifier = NodeSetters.SET_MODIFIER;
			NodeUpdater.set(setModifier, $composer, materializedModifier);
			ModifierRoot root = ModifierRoot.INSTANCE;
			UiModifier fillWidth = SizeModifiers.fillWidth(root, 1.0F);
			float scale = ((Number) pressScale.getValue()).floatValue();
			// Scaling comes before clipping, so the rounded clip shrinks with the card, for
			// example to 0.98 while it is pressed.
			UiModifier clipped = ClipModifier.clip(ScaleModifier.scale(fillWidth, scale, scale), shape);
			LocalKey colors = LocalSettings.KEY;
			UiModifier bordered = BorderModifier.border(UiSupport.background(clipped, ((AppSettings) $composer.consume(colors)).cardColor,
					RectShape.INSTANCE), 1.0F, ColorValues.withAlpha(0.6F, ((AppSettings) $composer.consume(colors)).borderColor), shape);
			boolean hapticsChanged = $composer.changedInstance(haptics);
			Object longClickValue = $composer.rememberedValue();
			// The long-click action holds haptics and menuOpen, and it is rebuilt only when the
			// haptics handle changes or the slot is empty.
			if (hapticsChanged || longClickValue == empty) {
				longClickValue = new HapticMenuAction(haptics, menuOpen, (byte) 0);
				$composer.updateRememberedValue(longClickValue);
			}
			// The padding is applied after the clickable, so the 16 and 12 padding lies inside the
			// pressable area.
			UiModifier clickable = PaddingModifiers.symmetric(
					ClickModifiers.combinedClickable(bordered, config, (AnimationJob) longClickValue, onOpen, 444), 16.0F, 12.0F);
			ColumnMeasure columnMeasure = PaddingDefaults.columnPolicy(ColorSpace2.TOP, PackageSignatureChecker.HORIZONTAL_TOP, $composer, 0);
			int columnKeyHash = Long.hashCode($composer.compoundKeyHash);
			LocalsMap columnLocalMap = $composer.currentLocals();
			UiModifier columnModifier = ModifierMaterializer.materialize($composer, clickable);
			$composer.startReusableNode();
			if ($composer.inserting) {
				$composer.createNode(nodeFactory);
			} else {
				$composer.useNode();
			}
			NodeUpdater.set(setMeasurePolicy, $composer, columnMeasure);
			NodeUpdater.set(setLocals, $composer, columnLocalMap);
			StringBuilderUtil.setKeyHash(columnKeyHash, $composer, setKeyHash, $composer);
			NodeUpdater.set(setModifier, $composer, columnModifier);
			VerticalAlignment centerVertical = PackageSignatureChecker.VERTICAL_CENTER;
			SpacingRule start = ColorSpace2.START;
			RowMeasure titleRowMeasure = RowMeasures.of(start, centerVertical, $composer, 48);
			int titleRowKeyHash = Long.hashCode($composer.compoundKeyHash);
			LocalsMap titleRowLocalMap = $composer.currentLocals();
			UiModifier titleRowModifier = ModifierMaterializer.materialize($composer, root);
			$composer.startReusableNode();
			if ($composer.inserting) {
				$composer.createNode(nodeFactory);
			} else {
				$composer.useNode();
			}
			NodeUpdater.set(setMeasurePolicy, $composer, titleRowMeasure);
			NodeUpdater.set(setLocals, $composer, titleRowLocalMap);
			StringBuilderUtil.setKeyHash(titleRowKeyHash, $composer, setKeyHash, $composer);
			NodeUpdater.set(setModifier, $composer, titleRowModifier);
			// The untitled fallback is read inside its own replace group, and it replaces any
			// title that StringSearch.isBlank reports as blank.
			$composer.startReplaceGroup(-270365456);
			String title = conversation.getTitle();
			String titleText = StringSearch.isBlank(title) ? StringResources.get(R.string.conversations_untitled, $composer) : title;
			$composer.end(false);
			LocalKey typography = LocalTypography.KEY;
			TextStyleSpec titleStyle = ((AppTypography) $composer.consume(typography)).title;
			FontWeights titleWeight = FontWeights.MEDIUM;
			long titleColor = ((AppSettings) $composer.consume(colors)).textPrimary;
			ChatMenuDialog.text(titleText, RowWeights.weight(1.0F), titleColor, 0L, titleWeight, 0L, null, null, 0L, 2, false, 1, 0,
					titleStyle, $composer, 1572864, 24960, 110520);
			// Non-CHAT conversations get an 8-unit spacer and a mode badge. The CHAT branch opens
			// and closes an empty group under a different key, so each branch keeps its own group.
			if (conversation.getMode() != AppMode.CHAT) {
				$composer.startReplaceGroup(209062274);
				Spacers.add($composer, SizeModifiers.size(root, 8.0F));
				ModeBadges.badge(conversation.getMode(), null, $composer, 0, 2);
				$composer.end(false);
			} else {
				$composer.startReplaceGroup(209195853);
				$composer.end(false);
			}
			$composer.end(true);
			Spacers.add($composer, SizeModifiers.height(root, 6.0F));
			RowMeasure detailRowMeasure = RowMeasures.of(start, centerVertical, $composer, 48);
			int detailRowKeyHash = Long.hashCode($composer.compoundKeyHash);
			LocalsMap detailRowLocalMap = $composer.currentLocals();
			UiModifier detailRowModifier = ModifierMaterializer.materialize($composer, root);
			$composer.startReusableNode();
			if ($composer.inserting) {
				$composer.createNode(nodeFactory);
			} else {
				$composer.useNode();
			}
			NodeUpdater.set(setMeasurePolicy, $composer, detailRowMeasure);
			NodeUpdater.set(setLocals, $composer, detailRowLocalMap);
			StringBuilderUtil.setKeyHash(detailRowKeyHash, $composer, setKeyHash, $composer);
			NodeUpdater.set(setModifier, $composer, detailRowModifier);
			String s = preview.getLastMessage();
			// A null or blank last message becomes null; otherwise newlines turn into spaces, so a
			// message with Hi and there on two lines shows as Hi there.
			s = (s == null || StringSearch.isBlank(s)) ? null : s.replace('\n', ' ');
			// Only the null case loads the no-messages string, through stringInGroup with its own
			// group key; the other case opens an empty group, so both paths open exactly one
			// group.
			if (s == null) {
				s = StringBuilderUtil.stringInGroup($composer, 1717115422, R.string.conversations_no_messages, $composer, false);
			} else {
				$composer.startReplaceGroup(1717110927);
				$composer.end(false);
			}
			TextStyleSpec messageStyle = ((AppTypography) $composer.consume(typography)).bodySmall;
			long secondary = ((AppSettings) $composer.consume(colors)).textSecondary;
			ChatMenuDialog.text(s, RowWeights.weight(1.0F), secondary, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, messageStyle,
					$composer, 0, 24960, 110584);
			Spacers.add($composer, SizeModifiers.size(root, 8.0F));
			// The time is given relative to now, with a minimum resolution of 60000 ms, which is
			// one minute.
			String time = DateUtils.getRelativeTimeSpanString(conversation.getUpdatedAt(), System.currentTimeMillis(), 60000L,
					262144).toString();
			TextStyleSpec captionStyle = TextStyles.CAPTION;
			ChatMenuDialog.text(time, null, ColorValues.withAlpha(0.7F, ((AppSettings) $composer.consume(colors)).textSecondary), 0L,
					null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, $composer, 0, 0, 131066);
			// These two ends close the detail row and then the column.
			$composer.end(true);
			$composer.end(true);
			boolean menuVisible = (Boolean) menuOpen.getValue();
			Object dismissValue = $composer.rememberedValue();
			MutableValue menuState;
			// menuOpen is itself remembered, so the StateToggle made on the first pass keeps
			// pointing at the same state and is never rebuilt.
			if (dismissValue == empty) {
				dismissValue = new StateToggle(menuState = menuOpen, (byte) 21);
				$composer.updateRememberedValue(dismissValue);
			} else {
				menuState = menuOpen;
			}
			// The dropdown shows while menuOpen is true and is dismissed through the StateToggle;
			// its content lambda receives onDelete and the menu state.
			Menus.dropdown(menuVisible, (AnimationJob) dismissValue, null, 0L, null, null, null, 0L, 0.0F,
					Lambdas.composable(-213801600, new ComposeContentLambda(onDelete, menuState, (byte) 3), $composer), $composer, 48);
			$composer.end(true);
		} else {
			$composer.skipToGroupEnd();
		}
		RestartScope scope = $composer.endRestartGroup();
		if (scope != null) {
			// The restart block is a ComposeLambdaImpl holding all four arguments and the original
			// $changed.
			scope.block = new ComposeLambdaImpl(preview, onOpen, onDelete, modifier, $changed, (byte) 3);
		}
	}

	/**
	 * Shows a full-width skeleton box, 84 units high, with 14-radius corners.
	 */
	public static final void showListSpacer(int $changed, UiComposer $composer) {
		$composer.startRestartGroup(139858640);
		// This method has no arguments of its own, so only $changed decides: a value of 0 makes
		// the second condition false.
		if ($composer.shouldExecute($changed & 1, $changed != 0)) {
			SkeletonBoxes.box(SizeModifiers.height(SizeModifiers.fillWidth(ModifierRoot.INSTANCE, 1.0F), 84.0F), CornerShapes.of(14.0F),
					$composer, 6);
		} else {
			$composer.skipToGroupEnd();
		}
		RestartScope scope = $composer.endRestartGroup();
		if (scope != null) {
			scope.block = new LabelComposables($changed);
		}
	}

	/**
	 * Shows a bold headline title, a 6-unit spacer and a caption subtitle built from state.
	 */
	public static final void showConversationsHeader(ConversationsState state, UiComposer $composer, int $changed) {
		$composer.startRestartGroup(-1819777132);
		int $dirty = $changed | ($composer.changedInstance(state) ? 4 : 2);
		if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
			ColumnMeasure columnMeasure = PaddingDefaults.columnPolicy(ColorSpace2.TOP, PackageSignatureChecker.HORIZONTAL_TOP, $composer, 0);
			int compositeKeyHash = Long.hashCode($composer.compoundKeyHash);
			LocalsMap compositionLocalMap = $composer.currentLocals();
			ModifierRoot root = ModifierRoot.INSTANCE;
			UiModifier materializedModifier = ModifierMaterializer.materialize($composer, root);
			$composer.startReusableNode();
			if ($composer.inserting) {
				$composer.createNode(NodeFactories.LAYOUT_NODE);
			} else {
				$composer.useNode();
			}
			NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, $composer, columnMeasure);
			NodeUpdater.set(NodeSetters.SET_LOCALS, $composer, compositionLocalMap);
			Integer keyHash = compositeKeyHash;
			NodeUpdater.set(NodeSetters.SET_KEY_HASH, $composer, keyHash);
			NodeUpdater.syncKeyHash($composer);
			NodeUpdater.set(NodeSetters.SET_MODIFIER, $composer, materializedModifier);
			String title = StringResources.get(R.string.feature_conversations_title, $composer);
			TextStyleSpec headlineStyle = ((AppTypography) $composer.consume(LocalTypography.KEY)).headline;
			FontWeights bold = FontWeights.BOLD;
			LocalKey colors = LocalSettings.KEY;
			ChatMenuDialog.text(title, null, ((AppSettings) $composer.consume(colors)).textPrimary, 0L, bold, 0L, null, null, 0L, 0,
					false, 0, 0, headlineStyle, $composer, 1572864, 0, 131002);
			Spacers.add($composer, SizeModifiers.height(root, 6.0F));
			boolean hasAgent = state.hasAgent;
			List conversations = state.conversations;
			String subtitle;
			// With an agent, the subtitle gets the conversation count and the agent name, with a
			// null name becoming an empty string; for example, 3 conversations and a null name
			// pass 3 and an empty string. Without an agent, only the count is passed. Each branch
			// uses its own replace group key.
			if (hasAgent) {
				$composer.startReplaceGroup(430648837);
				Integer count = conversations.size();
				String agentName = state.agentName;
				subtitle = StringResources.format(R.string.conversations_subtitle, new Object[] {count, agentName == null ? "" : agentName},
						$composer);
				$composer.end(false);
			} else {
				$composer.startReplaceGroup(430861094);
				subtitle = StringResources.format(R.string.conversations_subtitle_no_agent, new Object[] {conversations.size()}, $composer);
				$composer.end(false);
			}
			TextStyleSpec captionStyle = TextStyles.CAPTION;
			ChatMenuDialog.text(subtitle, null, ((AppSettings) $composer.consume(colors)).textSecondary, 0L, null, 0L, null, null, 0L,
					0, false, 0, 0, captionStyle, $composer, 0, 0, 131066);
			$composer.end(true);
		} else {
			$composer.skipToGroupEnd();
		}
		RestartScope scope = $composer.endRestartGroup();
		if (scope != null) {
			scope.block = new RestartLambda(state, $changed, (byte) 13);
		}
	}

	/**
	 * Hosts the conversations list, the new-conversation button and a confirmation dialog for a
	 * ConversationsViewModel, and launches an effect built from the view model and onOpenChat.
	 */
	public static final void showConversationsScreen(Mapper onOpenChat, UiModifier modifier, ConversationsViewModel viewModel,
	                                                 UiComposer $composer, int $changed) {
		// getClass throws NullPointerException for a null onOpenChat before any group opens.
		onOpenChat.getClass();
		$composer.startRestartGroup(-732612866);
		// 0xb0 (16+32+128) is always ORed in, and the mask 0x93 keeps bits 1, 2, 16 and 128. So
		// 146 (2+16+128) matches, and the body is skipped, only when onOpenChat reports unchanged
		// and bit 1 is clear.
		int $dirty = $changed | ($composer.changedInstance(onOpenChat) ? 4 : 2) | 0xb0;
		ConversationsViewModel resolvedViewModel;
		UiModifier resolvedModifier;
		if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
			$composer.startDefaults();
			UiModifier root = ModifierRoot.INSTANCE;
			int $dirtyDefaults;
			// When bit 1 of $changed is set and the defaults are still valid, the given modifier
			// and viewModel are kept. Otherwise the modifier becomes ModifierRoot.INSTANCE and the
			// view model is fetched from the store owner. In both branches ~0x380 clears the
			// viewModel argument's bits.
			if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
				$composer.skipToGroupEnd();
				resolvedViewModel = viewModel;
				$dirtyDefaults = $dirty & ~0x380;
				resolvedModifier = modifier;
			} else {
				LocalStoreProviderImpl owner = LocalHolder.readLocal($composer);
				// Without a store owner, the error is logged and the method returns before
				// endDefaults, so nothing is drawn.
				if (owner == null) {
					ErrorLog.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
					return;
				}
				ViewModelFactory factory = FactoryBuilder.create(UiSupport.factoryFor(owner), $composer);
				ExtrasBundle extras = UiSupport.extrasFor(owner);
				// The view model is looked up by its Kotlin class, using the owner, a factory
				// built for it and the owner's extras.
				resolvedViewModel = (ConversationsViewModel) ColorSpace2.viewModel(Reflection.kotlinClass(ConversationsViewModel.class),
						owner, factory, extras, $composer);
				$dirtyDefaults = $dirty & ~0x380;
				resolvedModifier = root;
			}
			$composer.endDefaults();
			MutableValue uiState = FlowStates.collectWithLifecycle(resolvedViewModel.state, $composer);
			Object[] keys = new Object[0];
			Object initValue = $composer.rememberedValue();
			EmptyMarker empty = Slots.EMPTY;
			if (initValue == empty) {
				initValue = new StateInit((byte) 11);
				$composer.updateRememberedValue(initValue);
			}
			// The confirmation flag is kept through Saveables.rememberSaveable with no keys, and
			// its StateInit initializer is remembered once.
			MutableValue confirmVisible = (MutableValue) Saveables.rememberSaveable(keys, (AnimationJob) initValue, $composer, 48);
			boolean viewModelChanged = $composer.changedInstance(resolvedViewModel);
			int openChatBits = $dirtyDefaults & 0xe;
			// openChatBits == 4 means onOpenChat changed. The effect block is rebuilt then, or
			// when the view model instance changes, and Effects.launched is keyed on the view
			// model.
			boolean effectChanged = viewModelChanged | openChatBits == 4;
			Object effectValue = $composer.rememberedValue();
			if (effectChanged || effectValue == empty) {
				effectValue = new EffectBlock(resolvedViewModel, onOpenChat, null, (byte) 20);
				$composer.updateRememberedValue(effectValue);
			}
			Effects.launched((TwoArgFunction) effectValue, $composer, resolvedViewModel);
			FillElement fill = SizeModifiers.FILL;
			UiModifier boxModifier = resolvedModifier.then(fill);
			BoxMeasure boxMeasure = BoxMeasures.of(PackageSignatureChecker.TOP_START, false);
			int compositeKeyHash = Long.hashCode($composer.compoundKeyHash);
			LocalsMap compositionLocalMap = $composer.currentLocals();
			UiModifier materializedModifier = ModifierMaterializer.materialize($composer, boxModifier);
			$composer.startReusableNode();
			if ($composer.inserting) {
				$composer.createNode(NodeFactories.LAYOUT_NODE);
			} else {
				$composer.useNode();
			}
			NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, $composer, boxMeasure);
			NodeUpdater.set(NodeSetters.SET_LOCALS, $composer, compositionLocalMap);
			Integer keyHash = compositeKeyHash;
			NodeUpdater.set(NodeSetters.SET_KEY_HASH, $composer, keyHash);
			NodeUpdater.syncKeyHash($composer);
			NodeUpdater.set(NodeSetters.SET_MODIFIER, $composer, materializedModifier);
			WeakHashMap insetsCache = InsetsHolder.CACHE;
			// The top padding adds 76 to the system bars' top inset, so an inset of 24 gives 100;
			// the sides get 16 and the bottom 150.
			float topPadding = InsetsPadding.asPadding(Insets.current($composer).systemBars, $composer).top() + 76.0F;
			ContentPadding contentPadding = new ContentPadding(16.0F, topPadding, 16.0F, 150.0F);
			SpacedArrangement spacing = new SpacedArrangement(8.0F, new ErrorLog((byte) 1));
			// The list content is rebuilt when onOpenChat, the collected state, the confirmation
			// flag or the view model changes.
			boolean listChanged = openChatBits == 4 | ($composer.changed(uiState) | $composer.changed(confirmVisible)
					| $composer.changedInstance(resolvedViewModel));
			Object listValue = $composer.rememberedValue();
			if (listChanged || listValue == empty) {
				listValue = new ListContent(uiState, confirmVisible, resolvedViewModel, onOpenChat);
				$composer.updateRememberedValue(listValue);
			}
			Mapper listContent = (Mapper) listValue;
			StateValue state = uiState;
			LazyLists.column(fill, null, contentPadding, spacing, null, null, false, null, listContent, $composer, 6, 490);
			// The new-conversation button shows only once loading is done and the list has entries.
			boolean visible = !((ConversationsState) state.getValue()).loading
					&& !((ConversationsState) state.getValue()).conversations.isEmpty();
			// The button scales in from 0 with a spring while fading in, and scales out with a
			// stiffer spring while fading out.
			EnterAnim enter = Transitions.scaleIn(Springs.spring(0.9F, 700.0F, null, 4), 0.0F, 6).plus(Transitions.fadeIn(null, 3));
			ExitAnim exit = Transitions.scaleOut(Springs.spring(1.0F, 3800.0F, null, 4), 0.0F, 6).plus(Transitions.fadeOut(null, 3));
			// The button sits at the bottom end of the box, offset by the navigation bar insets
			// and 24 units of padding.
			VisibilityAnimations.animated(visible, PaddingModifiers.all(InsetsModifiers.windowInsets(
					BoxScopes.align(root, PackageSignatureChecker.BOTTOM_END), InsetsModifiers.NAV_BARS), 24.0F), enter, exit, null,
					Lambdas.composable(-822635168, new ComposeScreenLambda(state, resolvedViewModel, confirmVisible, (byte) 3), $composer),
					$composer, 196608, 16);
			// The box is closed before the dialog code, so the dialog is not one of its children.
			$composer.end(true);
			// The dialog is composed only while the flag is true. Its dismiss action is a
			// StateToggle on the flag, rebuilt when the flag changes, and its content lambda also
			// receives the flag.
			if ((Boolean) confirmVisible.getValue()) {
				$composer.startReplaceGroup(1757502214);
				boolean confirmChanged = $composer.changed(confirmVisible);
				Object dismissValue = $composer.rememberedValue();
				if (confirmChanged || dismissValue == empty) {
					dismissValue = new StateToggle(confirmVisible, (byte) 19);
					$composer.updateRememberedValue(dismissValue);
				}
				Dialogs.show((AnimationJob) dismissValue, new DialogProps(3),
						Lambdas.composable(-1265132916, new LogSourceLambda(confirmVisible, (byte) 8), $composer), $composer, 432);
				$composer.end(false);
			} else {
				$composer.startReplaceGroup(1757746308);
				$composer.end(false);
			}
		} else {
			$composer.skipToGroupEnd();
			// When skipping, the passed modifier and viewModel are kept, so the restart block
			// still has values to hold.
			resolvedModifier = modifier;
			resolvedViewModel = viewModel;
		}
		RestartScope scope = $composer.endRestartGroup();
		if (scope != null) {
			// The restart block holds the resolved modifier and view model, which may differ from
			// the ones passed in.
			scope.block = new ScreenContentLambda(onOpenChat, resolvedModifier, resolvedViewModel, $changed, (byte) 5);
		}
	}

	/**
	 * Shows the new-conversation floating button in primary and onPrimary colors, with 18-radius
	 * corners, a 10-unit shadow and a 0.94 press scale.
	 */
	public static final void showNewConversationFab(AnimationJob onClick, UiComposer $composer, int $changed) {
		$composer.startRestartGroup(-1084366099);
		int $dirty = $changed | ($composer.changedInstance(onClick) ? 4 : 2);
		if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
			Object value = $composer.rememberedValue();
			EmptyMarker empty = Slots.EMPTY;
			ContextHolder config = (ContextHolder) (value == empty ? StringBuilderUtil.rememberSource($composer) : value);
			StateValue pressScale = Animations.animateFloat(
					((Boolean) PressStates.collectPressed(config, $composer, 6).getValue()).booleanValue() ? 0.94F : 1.0F,
					Springs.spring(0.9F, 1400.0F, null, 4), "fab-press", $composer, 3072, 20);
			HapticHandle haptics = (HapticHandle) $composer.consume(UiLocals.HAPTICS);
			LocalKey colors = LocalSettings.KEY;
			long containerColor = ((AppSettings) $composer.consume(colors)).primary;
			long contentColor = ((AppSettings) $composer.consume(colors)).onPrimary;
			CornerShape shape = CornerShapes.of(18.0F);
			CornerShape shadowShape = CornerShapes.of(18.0F);
			UiModifier shadowed = Shadows.shadow(ModifierRoot.INSTANCE, 10.0F, shadowShape, 28);
			float scale = ((Number) pressScale.getValue()).floatValue();
			UiModifier scaled = ScaleModifier.scale(shadowed, scale, scale);
			// The click action holds haptics and onClick, and it is rebuilt when the haptics
			// handle changes, when onClick reports changed (4) or when the slot is empty.
			boolean clickChanged = $composer.changedInstance(haptics) | ($dirty & 0xe) == 4;
			Object clickValue = $composer.rememberedValue();
			if (clickChanged || clickValue == empty) {
				clickValue = new MappedRunnable(haptics, onClick, (byte) 3);
				$composer.updateRememberedValue(clickValue);
			}
			Fabs.button((AnimationJob) clickValue, scaled, false, shape, containerColor, contentColor, null, config, $composer,
					805306422);
		} else {
			$composer.skipToGroupEnd();
		}
		RestartScope scope = $composer.endRestartGroup();
		if (scope != null) {
			scope.block = new ActionRestart(onClick, $changed, (byte) 0);
		}
	}

	/**
	 * The comparison is case-sensitive, so every method except exactly GET and HEAD gives true,
	 * including get and POST; a null method throws NullPointerException.
	 */
	public static final boolean allowsBody(String method) {
		method.getClass();
		return !method.equals("GET") && !method.equals("HEAD");
	}

	/**
	 * Returns when 0 <= index < size. Otherwise a negative index gets the must-not-be-negative
	 * message, and an index of at least size, such as 3 with size 3, gets the
	 * must-be-less-than-size message; both are thrown as IndexOutOfBoundsException.
	 */
	public static void checkIndex(int index, int size) {
		if (index >= 0 && index < size) {
			return;
		}
		String message;
		if (index >= 0) {
			// A negative size with a non-negative index goes to ErrorLog.argumentError with the
			// negative-size text, and the method then returns from here.
			if (size < 0) {
				ErrorLog.argumentError(HashMixer.withInt(size, "negative size: "));
				return;
			}
			message = GraphicsUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
		} else {
			message = GraphicsUtils.lenientFormat("%s (%s) must not be negative", "index", index);
		}
		throw new IndexOutOfBoundsException(message);
	}

	/**
	 * Accepts 0 <= start <= end <= size, and the message names the first bad part. Start 2, end 1,
	 * size 5 reports end less than start; start 0, end 7, size 5 reports the end index as greater
	 * than size; start -1 reports the start index.
	 */
	public static void checkRangeBounds(int start, int end, int size) {
		if (start < 0 || end < start || end > size) {
			throw new IndexOutOfBoundsException((start >= 0 && start <= size) ?
					((end >= 0 && end <= size) ? GraphicsUtils.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : badIndexMessage(end, "end index", size)) :
					badIndexMessage(start, "start index", size));
		}
	}

	/**
	 * Picks the negative message when index < 0, otherwise the greater-than-size message when size
	 * is non-negative; a negative size goes to ErrorLog.argumentError and null is returned.
	 */
	public static String badIndexMessage(int index, String desc, int size) {
		if (index < 0) {
			return GraphicsUtils.lenientFormat("%s (%s) must not be negative", desc, index);
		}
		if (size >= 0) {
			return GraphicsUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
		}
		ErrorLog.argumentError(HashMixer.withInt(size, "negative size: "));
		return null;
	}
}
