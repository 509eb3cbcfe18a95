package com.galvatix.tripletriad.pokemon.util;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.robots.Action;
import com.galvatix.tripletriad.pokemon.robots.BotIdiot;
import com.galvatix.tripletriad.pokemon.robots.iBot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The rules of a game between the player (1) and the bot (2): the nine squares, row by row (slot =
 * row * 3 + column), both hands, whose turn it is and the rule switches. It places cards, turns
 * cards over and tells the listener which rule did it.
 */
public class Engine {

	public static final int PLAYER = 1;
	public static final int BOT = 2;

	/** The elements the cards carry; a square gets one of them or none (""). */
	public static final String[] ELEMENTS = { "Fire", "Ice", "Thunder", "Earth", "Poison", "Wind", "Water" };

	// A side with no card beside it, or one that does not match, in sameOrPlus.
	private static final int NONE = Integer.MIN_VALUE;

	private Card[] board = new Card[9];
	private String[] elements = new String[9];
	private Card[] playerHand, botHand;
	private int turn;

	private boolean open, same, sameWall, plus, plusWall, combo, elemental;

	private EventFiredListener listener;
	private iBot bot;

	public Engine(Card[] playerHand, Card[] botHand, boolean open, boolean same, boolean sameWall, boolean plus, boolean plusWall, boolean combo, boolean elemental, EventFiredListener listener)
	{
		this.playerHand = playerHand;
		this.botHand = botHand;
		this.open = open;
		this.same = same;
		this.sameWall = sameWall;
		this.plus = plus;
		this.plusWall = plusWall;
		this.combo = combo;
		this.elemental = elemental;
		this.listener = listener;

		for (Card card : playerHand) {
			card.setOwner(PLAYER);
		}
		for (Card card : botHand) {
			card.setOwner(BOT);
		}

		Random rnd = new Random();
		// One draw in ELEMENTS.length + 1 leaves the square without an element.
		Arrays.fill(elements, "");
		if (elemental) {
			for (int slot = 0; slot < 9; slot++) {
				int i = rnd.nextInt(ELEMENTS.length + 1);
				elements[slot] = i < ELEMENTS.length ? ELEMENTS[i] : "";
			}
		}

		turn = rnd.nextInt(2) + 1;

		// The bot reads the same board and elements arrays, so it always sees the game as it is.
		bot = new BotIdiot(BOT, botHand, board, elements, same, plus, sameWall, combo, elemental);
	}

	/**
	 * Puts the card of its owner into the empty slot and turns cards over: Same and Plus (with
	 * their wall forms) first, then Combo from the cards they turned, then the basic rule. The
	 * turn passes to the other player.
	 */
	public void play(Card card, int slot)
	{
		board[slot] = card;
		card.setPlayed(true);

		List<Integer> turned = new ArrayList<Integer>();
		if (same) {
			turned.addAll(sameOrPlus(slot, false, sameWall));
		}
		if (plus) {
			turned.addAll(sameOrPlus(slot, true, plusWall));
		}

		// The list grows while it is read, so each card turned by Combo turns its own neighbours in
		// turn.
		if (combo) {
			boolean chained = false;
			for (int i = 0; i < turned.size(); i++) {
				List<Integer> more = basic(turned.get(i));
				chained = chained || !more.isEmpty();
				turned.addAll(more);
			}
			if (chained) {
				listener.eventComboTriggered();
			}
		}

		basic(slot);

		turn = card.getOwner() == PLAYER ? BOT : PLAYER;
	}

	/** The bot picks its move, plays it, and the listener hears of it. */
	public void playBot()
	{
		Action action = bot.nextMove();
		play(action.getCard(), action.getSlot());
		listener.eventOpponentPlayed(action);
	}

	/**
	 * Turns the opponent's cards beside slot whose touching side is lower than the facing side of
	 * the card in slot, each side with its square's elemental bonus. Returns the turned slots.
	 */
	private List<Integer> basic(int slot)
	{
		List<Integer> turned = new ArrayList<Integer>();
		Card card = board[slot];
		for (int d = 0; d < 4; d++) {
			int v = neighbour(slot, d);
			if (v >= 0 && board[v] != null && board[v].getOwner() != card.getOwner()
					&& side(card, d) + bonus(slot) > side(board[v], (d + 2) % 4) + bonus(v)) {
				board[v].setOwner(card.getOwner());
				turned.add(v);
			}
		}
		return turned;
	}

	/**
	 * Same (plus false) or Plus (plus true) for the card just placed in slot; where wall is on, the
	 * board's edge counts as an A. The sides that match (Same) or share a sum with another side
	 * (Plus) form the group; the opponent's cards in a group of two or more turn. Fires the rule's
	 * event, its wall form where the edge took part. Returns the turned slots.
	 */
	private List<Integer> sameOrPlus(int slot, boolean plus, boolean wall)
	{
		Card card = board[slot];
		int[] key = new int[4];
		for (int d = 0; d < 4; d++) {
			int v = neighbour(slot, d);
			int other = v < 0 ? (wall ? 10 : NONE) : (board[v] != null ? side(board[v], (d + 2) % 4) : NONE);
			if (other == NONE) {
				key[d] = NONE;
			} else if (plus) {
				key[d] = side(card, d) + other;
			} else {
				key[d] = side(card, d) == other ? 0 : NONE;
			}
		}

		List<Integer> turned = new ArrayList<Integer>();
		boolean byWall = false;
		for (int d = 0; d < 4; d++) {
			int count = 0;
			for (int e = 0; e < 4; e++) {
				if (key[e] == key[d]) {
					count++;
				}
			}
			if (key[d] == NONE || count < 2) {
				continue;
			}
			int v = neighbour(slot, d);
			if (v < 0) {
				byWall = true;
			} else if (board[v].getOwner() != card.getOwner()) {
				board[v].setOwner(card.getOwner());
				turned.add(v);
			}
		}

		if (!turned.isEmpty()) {
			if (plus && byWall) {
				listener.eventPlusWallTriggered();
			} else if (plus) {
				listener.eventPlusTriggered();
			} else if (byWall) {
				listener.eventSameWallTriggered();
			} else {
				listener.eventSameTriggered();
			}
		}
		return turned;
	}

	/** +1 for a card on a square of its own element, -1 on a square of another, 0 without Elemental. */
	private int bonus(int slot)
	{
		if (!elemental || elements[slot].equals("")) {
			return 0;
		}
		return elements[slot].equals(board[slot].getElement()) ? 1 : -1;
	}

	/** The slot beside slot towards d (0 up, 1 left, 2 down, 3 right), or -1 at the board's edge. */
	private static int neighbour(int slot, int d)
	{
		int row = slot / 3, col = slot % 3;
		switch (d) {
		case 0:
			return row > 0 ? slot - 3 : -1;
		case 1:
			return col > 0 ? slot - 1 : -1;
		case 2:
			return row < 2 ? slot + 3 : -1;
		default:
			return col < 2 ? slot + 1 : -1;
		}
	}

	/** The card's side facing d, as in neighbour. */
	private static int side(Card card, int d)
	{
		switch (d) {
		case 0:
			return card.getTopValue();
		case 1:
			return card.getLeftValue();
		case 2:
			return card.getBottomValue();
		default:
			return card.getRightValue();
		}
	}

	public boolean isFinished()
	{
		for (Card card : board) {
			if (card == null) {
				return false;
			}
		}
		return true;
	}

	/** The cards of the player's colour on the board plus those still in their hand. */
	public int getScore(int player)
	{
		int score = 0;
		for (Card card : board) {
			if (card != null && card.getOwner() == player) {
				score++;
			}
		}
		for (Card card : player == PLAYER ? playerHand : botHand) {
			if (!card.isPlayed()) {
				score++;
			}
		}
		return score;
	}

	/** 0 for a draw, else the side with more cards, as ResultadoGame's ganador counts. */
	public int getWinner()
	{
		int diff = getScore(PLAYER) - getScore(BOT);
		return diff == 0 ? 0 : (diff > 0 ? PLAYER : BOT);
	}

	public Card[] getBoard()
	{
		return board;
	}

	/** The squares' elements, "" for none. */
	public String[] getElements()
	{
		return elements;
	}

	public int getTurn()
	{
		return turn;
	}

	public boolean isOpen()
	{
		return open;
	}

	public boolean isElemental()
	{
		return elemental;
	}
}
