/*
 * Concrete database that backs every abstract accessor with its own Lazy field. Each field is
 * built from a DaoInitializer given this database and a distinct tag from 0 to 15. The remaining
 * overrides describe the schema to the framework: sixteen table names, empty table and view maps,
 * no automatic migrations, and a registry of the sixteen DAO classes.
 */
package com.garveno.baic2.core.data.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AgentDao;
import unnamed.AutomationDao;
import unnamed.ClassKey;
import unnamed.ClassUtils;
import unnamed.Constants;
import unnamed.ConfigHolder;
import unnamed.ConversationDao;
import unnamed.DaoInitializer;
import unnamed.room.Lazy;
import unnamed.MemoryAliasDao;
import unnamed.MemoryHoldDao;
import unnamed.MessageDao;
import unnamed.MessageSnapshotDao;
import unnamed.NoteEntityDao;
import unnamed.NoteDao;
import unnamed.NoteLinkDao;
import unnamed.NoteRevisionDao;
import unnamed.OpenHelperDelegate;
import unnamed.ResourceHolder;
import unnamed.RunDao;
import unnamed.ScheduledTaskDao;
import unnamed.SchemaDelegate;
import unnamed.SchemaInfo;
import unnamed.SettingsHolder;

public final class Baic2Database_Impl extends Baic2Database {
   /**
    * Which accessor reads which field is fixed by the getters below, not by the field names; for
    * example, getNoteDao reads curatorRunDaoLazy, tag 1.
    */
   public final Lazy agentDaoLazy = new Lazy(new DaoInitializer(this, (byte)0));
   public final Lazy conversationDaoLazy = new Lazy(new DaoInitializer(this, (byte)13));
   public final Lazy noteDaoLazy = new Lazy(new DaoInitializer(this, (byte)14));
   public final Lazy noteLinkDaoLazy = new Lazy(new DaoInitializer(this, (byte)15));
   public final Lazy curatorRunDaoLazy = new Lazy(new DaoInitializer(this, (byte)1));
   public final Lazy memoryAliasDaoLazy = new Lazy(new DaoInitializer(this, (byte)2));
   public final Lazy noteRevisionDaoLazy = new Lazy(new DaoInitializer(this, (byte)3));
   public final Lazy runDaoLazy = new Lazy(new DaoInitializer(this, (byte)4));
   public final Lazy memoryHoldDaoLazy = new Lazy(new DaoInitializer(this, (byte)5));
   public final Lazy messageDaoLazy = new Lazy(new DaoInitializer(this, (byte)6));
   /**
    * Read by getSettingsHolder (tag 7); coreMemoryDaoLazy and planDaoLazy below are read by
    * getResourceHolder and getConfigHolder.
    */
   public final Lazy mcpServerDaoLazy = new Lazy(new DaoInitializer(this, (byte)7));
   public final Lazy messageSnapshotDaoLazy = new Lazy(new DaoInitializer(this, (byte)8));
   public final Lazy coreMemoryDaoLazy = new Lazy(new DaoInitializer(this, (byte)9));
   public final Lazy planDaoLazy = new Lazy(new DaoInitializer(this, (byte)10));
   public final Lazy automationDaoLazy = new Lazy(new DaoInitializer(this, (byte)11));
   public final Lazy scheduledTaskDaoLazy = new Lazy(new DaoInitializer(this, (byte)12));

   @Override
   public final ScheduledTaskDao getScheduledTaskDao() {
      // Tag 12; getAutomationDao below reads tag 11.
      return (ScheduledTaskDao)this.scheduledTaskDaoLazy.getValue();
   }

   @Override
   public final AutomationDao getAutomationDao() {
      return (AutomationDao)this.automationDaoLazy.getValue();
   }

   /**
    * Returns an empty list whatever specs are passed, so no automatic migrations are supplied
    * here.
    */
   @Override
   public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      return new ArrayList();
   }

   @Override
   public final SchemaInfo createSchema() {
      // Both maps stay empty; only this database and the sixteen table names, in the order given,
      // are passed.
      LinkedHashMap tablesMap = new LinkedHashMap();
      LinkedHashMap viewsMap = new LinkedHashMap();
      return new SchemaInfo(this, tablesMap, viewsMap, "agents", "conversations", "messages", "runs", "notes", "note_links", "note_revisions", "memory_holds", "curator_runs", "memory_aliases", "core_memory", "plans", "automations", "mcp_servers", "message_snapshots", "scheduled_tasks");
   }

   @Override
   public final SchemaDelegate createOpenHelperDelegate() {
      // Returns a new OpenHelperDelegate bound to this database on every call.
      return new OpenHelperDelegate(this);
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      // Empty, in line with createAutoMigrations returning no migrations.
      return new LinkedHashSet();
   }

   @Override
   public final LinkedHashMap getRequiredDaoClasses() {
      // LinkedHashMap keeps the insertion order below; every DAO class maps to the same
      // Constants.EMPTY value.
      LinkedHashMap map = new LinkedHashMap();
      ClassKey key = ClassUtils.keyOf(AgentDao.class);
      // Each Companion.getClass() call reads the DAO's companion and discards the result; only the
      // put that follows changes the map.
      AgentDao.Companion.getClass();
      Constants empty = Constants.EMPTY;
      map.put(key, empty);
      key = ClassUtils.keyOf(ConversationDao.class);
      ConversationDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(NoteEntityDao.class);
      NoteEntityDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(NoteLinkDao.class);
      NoteLinkDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(NoteDao.class);
      NoteDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(MemoryAliasDao.class);
      MemoryAliasDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(NoteRevisionDao.class);
      NoteRevisionDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(RunDao.class);
      RunDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(MemoryHoldDao.class);
      MemoryHoldDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(MessageDao.class);
      MessageDao.Companion.getClass();
      map.put(key, empty);
      // SettingsHolder, ResourceHolder and ConfigHolder are registered alongside the DAO types,
      // which brings the count to sixteen, one per Lazy field.
      key = ClassUtils.keyOf(SettingsHolder.class);
      SettingsHolder.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(MessageSnapshotDao.class);
      MessageSnapshotDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(ResourceHolder.class);
      ResourceHolder.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(ConfigHolder.class);
      ConfigHolder.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(AutomationDao.class);
      AutomationDao.Companion.getClass();
      map.put(key, empty);
      key = ClassUtils.keyOf(ScheduledTaskDao.class);
      ScheduledTaskDao.Companion.getClass();
      map.put(key, empty);
      return map;
   }

   @Override
   public final AgentDao getAgentDao() {
      // Every getter casts its Lazy's value to the accessor's type, so an initializer tag that
      // produces another type fails here with ClassCastException.
      return (AgentDao)this.agentDaoLazy.getValue();
   }

   @Override
   public final ResourceHolder getResourceHolder() {
      // Served by coreMemoryDaoLazy, tag 9.
      return (ResourceHolder)this.coreMemoryDaoLazy.getValue();
   }

   @Override
   public final ConversationDao getConversationDao() {
      return (ConversationDao)this.conversationDaoLazy.getValue();
   }

   @Override
   public final SettingsHolder getSettingsHolder() {
      // Served by mcpServerDaoLazy, tag 7.
      return (SettingsHolder)this.mcpServerDaoLazy.getValue();
   }

   @Override
   public final MemoryHoldDao getMemoryHoldDao() {
      return (MemoryHoldDao)this.memoryHoldDaoLazy.getValue();
   }

   @Override
   public final ConfigHolder getConfigHolder() {
      // Served by planDaoLazy, tag 10.
      return (ConfigHolder)this.planDaoLazy.getValue();
   }

   @Override
   public final MessageDao getMessageDao() {
      return (MessageDao)this.messageDaoLazy.getValue();
   }

   @Override
   public final RunDao getRunDao() {
      return (RunDao)this.runDaoLazy.getValue();
   }

   @Override
   public final NoteEntityDao getNoteEntityDao() {
      // Served by noteDaoLazy, tag 14.
      return (NoteEntityDao)this.noteDaoLazy.getValue();
   }

   @Override
   public final NoteDao getNoteDao() {
      // Served by curatorRunDaoLazy, tag 1.
      return (NoteDao)this.curatorRunDaoLazy.getValue();
   }

   @Override
   public final MemoryAliasDao getMemoryAliasDao() {
      return (MemoryAliasDao)this.memoryAliasDaoLazy.getValue();
   }

   @Override
   public final NoteRevisionDao getNoteRevisionDao() {
      return (NoteRevisionDao)this.noteRevisionDaoLazy.getValue();
   }

   @Override
   public final MessageSnapshotDao getMessageSnapshotDao() {
      return (MessageSnapshotDao)this.messageSnapshotDaoLazy.getValue();
   }

   @Override
   public final NoteLinkDao getNoteLinkDao() {
      return (NoteLinkDao)this.noteLinkDaoLazy.getValue();
   }
}
