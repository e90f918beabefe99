/*
 * Holds the level's entities in insertion order, ticks and draws them in that order, deletes a
 * hovered one and serialises them to text. saveString writes a line break, the entity count, a
 * line break, then one line per entity: a type word and space-separated fields from its public
 * state.
 */
package com.obtevio.levelCreator.entities;

import com.obtevio.levelCreator.Game;
import com.obtevio.levelCreator.Utils.Public;

import java.awt.Graphics;
import java.util.ArrayList;

public class EntityManager {

	public ArrayList<Entity> entities = new ArrayList<Entity>();
	
	public void addEntity(Entity e) {
		entities.add(e);
		Game.log.log("Added Entity: "+ e+ " at ("+e.x +", "+e.y+")");
	}
	
	public void tick() {
		for(Entity e:entities) {
			e.tick();
		}
		// Freeing the click latch once nothing is selected lets another entity claim the next
		// click.
		if(Entity.selected == null)
			Entity.publichovered = false;
	}
	
	public void render(Graphics g) {
		for(Entity e:entities) {
			e.render(g);
		}
	}
	
	/**
	 * x and y are not read. The first entity in list order whose hovered flag is set is removed,
	 * and the selection is dropped if it pointed there.
	 */
	public void removeClosest(int x, int y) {
		if(entities.isEmpty())
			return;
		for(Entity i:entities) {
			if(i.hovered) {
				if(Entity.selected == i) {
					Entity.selected = null;
				}
				entities.remove(entities.indexOf(i));
				// Stopping right after the removal keeps the for-each loop from advancing over the
				// changed list, which would throw ConcurrentModificationException.
				break;
			}
		}
		
	}
	
	public String saveString() {
		String content = System.lineSeparator()+entities.size()+System.lineSeparator();
		for(Entity e:entities) {
			// Classes are compared exactly, so an entity of any other class still gets its line
			// break but an empty line.
			if(e.getClass() == Cloud.class) {
				Cloud b = (Cloud) e;
				content += "Cloud "+b.x+" "+b.y+" "+b.type+" "+b.speed;
			}
			if(e.getClass() == Flower.class) {
				Flower b = (Flower) e;
				content += "Flower "+b.x+" "+b.y+" "+b.type+" "+Public.random(-1.0, 2.0);
			}
			if(e.getClass() == Shrubbery.class) {
				Shrubbery b = (Shrubbery) e;
				content += "Shrubbery "+b.x+" "+b.y+" "+b.type;
			}
			if(e.getClass() == Stone.class) {
				Stone b = (Stone) e;
				content += "Stone "+b.x+" "+b.y+" "+b.type;
			}
			if(e.getClass() == Tree.class) {
				Tree b = (Tree) e;
				content += "Tree "+b.x+" "+b.y+" "+b.age;
			}
			if(e.getClass() == House.class) {
				House h = (House) e;
				content += "House "+h.x+" "+h.y+" "+h.type;
			}
			if(e.getClass() == Villagers.class) {
				Villagers v = (Villagers) e;
				content += "Villager "+v.x+" "+v.y+" "+v.type;
			}
			if(e.getClass() == Cannibal.class) {
				Cannibal c = (Cannibal) e;
				content += "Cannibal "+c.x+" "+c.y+" "+c.walkSpeed+" "+c.alpha;
			}
			if(e.getClass() == NPC.class) {
				NPC n = (NPC) e;
				String speeches = "", speechesvquests = "", quests = "";
				for(int i=0; i<n.speeches.size(); i++) {
					// Whitespace runs become a backtick and every entry ends in ~, so "Hi there"
					// then "Bye" gives Hi`there~Bye~. quests must have at least as many entries as
					// speeches.
					speeches += n.speeches.get(i).getContent().replaceAll("\\s+","`")+"~";
					if(n.quests.get(i).getContent().length()>1&&!"QuestName".equals(n.quests.get(i).getContent())) {
						speechesvquests += n.speeches.get(i).getContent().replaceAll("\\s+","`")+"~";
						quests += n.quests.get(i).getContent().replaceAll("\\s+","`")+"~";
					}
				}
				// An empty list is written as a lone ~, so that its token is not lost.
				if(quests.isEmpty())
					speechesvquests = quests = "~";
				content += "NPC "+n.x+" "+n.y+" "+n.type+" "+n.name.getContent().replaceAll("\\s+","~")+" "+speeches+" "+speechesvquests+" "+quests;
			}
			content += System.lineSeparator();
		}
		return content;
	}
}
