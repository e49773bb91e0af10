/*
 * Composable lambda that draws one fixed piece of chat, library or settings UI, chosen by a type
 * tag given at construction. Each call casts its two arguments to a composer and an int of changed
 * flags. It gets a yes/no answer from composer.R using those flags. On yes it emits one text or
 * icon, with strings read through uh5.b, colours from ColorSchemeLocal and styles from
 * TypographyLocal. On no it calls composer.U. Every branch returns the sx3.a unit.
 */
package unnamed;

import com.garveno.baic2.R;

/**
 * One class serves many screens: each distinct UI piece is a separate case of a single switch
 * rather than a separate lambda.
 */
public final class ChatMenuItemAction implements Function2Adapter {
	/**
	 * Values 0 to 28 have their own branches. Any other byte, negative ones included, falls into
	 * the default branch.
	 */
	public final /* synthetic */ byte type;

	public ChatMenuItemAction(byte type) {
		this.type = type;
	}

	/**
	 * p1 must be a ComposerAdapter and p2 an Integer. A wrong type throws ClassCastException
	 * before any drawing, and a null p2 throws NullPointerException on unboxing.
	 */
	@Override
	public final Object g(Object p1, Object p2) {
		// Base modifier that the icon and padded-text branches extend with size or padding.
		EmptyModifierAdapter modifier = EmptyModifierAdapter.a;
		// Shared return value, so every branch returns the same object whether or not it drew
		// anything.
		sx3 unit = sx3.a;
		ComposerAdapter composer = (ComposerAdapter) p1;
		int changed = (Integer) p2;
		boolean shouldCompose;

		// every branch draws its content only when the composer does not skip this group
		switch (this.type) {
			case 0: {
				// The first argument is the lowest bit of changed. The second is false only when
				// the two low bits are exactly 2. So changed = 2 gives (0, false), changed = 3
				// gives (1, true) and changed = 0 gives (0, true).
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Plain label form: only the string and the composer are passed, and every
					// other styling argument keeps its default value.
					TextAdapter.text(uh5.b(R.string.chat_menu_screen_analysis, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					// The else path emits nothing and returns the same unit as the drawing path.
					composer.U();
				}
				return unit;
			}
			case 1: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.chat_menu_compress, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 2: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.chat_menu_distill, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 3: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.chat_menu_hands_free, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 4: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.chat_menu_restore_compression, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 5: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Cases 0 to 7, 10, 17 to 27 and 5 all share this plain label form and differ
					// only in the string resource they read.
					TextAdapter.text(uh5.b(R.string.chat_skill_name_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 6: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.chat_confirm_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 7: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.conversations_delete, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 8: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Unlike the plain labels, this case resolves its string and style separately
					// and passes an explicit font weight.
					String label = uh5.b(R.string.conversations_new, composer);
					// The style is read from the current TypographyLocal value, so it follows
					// whatever typography the surrounding tree provides.
					TextStyleAdapter style = ((TypographyAdapter) composer.j(TypographyLocal.a)).m;
					// This call uses different trailing integer arguments from the plain labels
					// because it sets the weight and style. They must stay in step with which
					// arguments are filled in.
					TextAdapter.text(label, null, 0L, 0L, FontWeightAdapter.i, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131006);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 9: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// The icon has no content description, and its size comes from
					// SizeModifierAdapter.n applied to the base modifier with 20.
					IconAdapter.icon(AddIcon.a(), null, SizeModifierAdapter.n(modifier, 20.0F), 0L, composer, 432, 8);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 10: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.library_import_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 11: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// The back arrow takes its description from library_back and its tint from
					// field q of the current colour scheme. The size argument is null and uses the
					// trailing 4.
					IconAdapter.icon(ArrowBackIcon.a(), uh5.b(R.string.library_back, composer), null, ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).q, composer, 0, 4);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 12: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Cases 12, 13, 14 and 16 are identical delete icons. A change to how the
					// delete icon looks has to be repeated in each of those branches.
					ImageVectorAdapter icon = DeleteIcon.c();
					String label = uh5.b(R.string.library_delete, composer);
					// The tint is field s of the current colour scheme, the same field the default
					// branch uses for its text colour.
					long color = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s;
					// SizeModifierAdapter.j with 18 sizes the icon. The trailing 384 and 0 go with
					// filling in description, modifier and colour.
					IconAdapter.icon(icon, label, SizeModifierAdapter.j(modifier, 18.0F), color, composer, 384, 0);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 13: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Same as case 12.
					ImageVectorAdapter icon = DeleteIcon.c();
					String label = uh5.b(R.string.library_delete, composer);
					long color = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s;
					IconAdapter.icon(icon, label, SizeModifierAdapter.j(modifier, 18.0F), color, composer, 384, 0);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 14: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Same as case 12.
					ImageVectorAdapter icon = DeleteIcon.c();
					String label = uh5.b(R.string.library_delete, composer);
					long color = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s;
					IconAdapter.icon(icon, label, SizeModifierAdapter.j(modifier, 18.0F), color, composer, 384, 0);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 15: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Same layout as the delete icons, but it draws EditIcon with the
					// library_note_edit description.
					ImageVectorAdapter icon = EditIcon.a();
					String label = uh5.b(R.string.library_note_edit, composer);
					long color = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s;
					IconAdapter.icon(icon, label, SizeModifierAdapter.j(modifier, 18.0F), color, composer, 384, 0);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 16: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Same as case 12.
					ImageVectorAdapter icon = DeleteIcon.c();
					String label = uh5.b(R.string.library_delete, composer);
					long color = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s;
					IconAdapter.icon(icon, label, SizeModifierAdapter.j(modifier, 18.0F), color, composer, 384, 0);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 17: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.library_notes_search, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 18: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.library_note_edit_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 19: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.library_hard_delete_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 20: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.library_hard_delete_message, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 21: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.library_mcp_add, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 22: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.library_mcp_name, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 23: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.library_mcp_url, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 24: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Cases 24 to 27 are labels for the chat message actions (copy, speak, edit,
					// delete).
					TextAdapter.text(uh5.b(R.string.chat_action_copy, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 25: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.chat_action_speak, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 26: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.chat_action_edit, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 27: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					TextAdapter.text(uh5.b(R.string.chat_action_delete, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
				}
				else {
					composer.U();
				}
				return unit;
			}
			case 28: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// Same as case 11 except the description comes from settings_back.
					IconAdapter.icon(ArrowBackIcon.a(), uh5.b(R.string.settings_back, composer), null, ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).q, composer, 0, 4);
				}
				else {
					composer.U();
				}
				return unit;
			}
			// This branch catches every type outside 0 to 28, so an unexpected tag still draws the
			// no-agents text instead of failing.
			default: {
				shouldCompose = composer.R(changed & 1, (changed & 3) != 2);
				if (shouldCompose) {
					// The text gets PaddingModifierAdapter.e with 16 on the base modifier, colour
					// s and typography field k. It passes trailing argument 131064 to match those
					// filled-in slots.
					String label = uh5.b(R.string.settings_agents_none, composer);
					TextStyleAdapter style = ((TypographyAdapter) composer.j(TypographyLocal.a)).k;
					long color = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s;
					TextAdapter.text(label, PaddingModifierAdapter.e(modifier, 16.0F), color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131064);
				}
				else {
					composer.U();
				}
				return unit;
			}
		}
	}
}
