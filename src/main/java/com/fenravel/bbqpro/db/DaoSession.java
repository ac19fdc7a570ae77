/*
 * Builds one DAO for each of the ten entity types on top of one database and keeps them for the
 * life of the session. For each type, it copies the master's config and gives the copy an identity
 * scope of the requested kind. It then creates the DAO from that copy and registers it under the
 * entity class, so generic session calls can find it. Because the configs are copies, two sessions
 * do not share cached entities.
 */
package com.fenravel.bbqpro.db;

import com.fenravel.bbqpro.entity.Alarm;
import com.fenravel.bbqpro.entity.Channel;
import com.fenravel.bbqpro.entity.Color;
import com.fenravel.bbqpro.entity.Device;
import com.fenravel.bbqpro.entity.History;
import com.fenravel.bbqpro.entity.Memories;
import com.fenravel.bbqpro.entity.Preset;
import com.fenravel.bbqpro.entity.PresetDetail;
import com.fenravel.bbqpro.entity.RemarkImg;
import com.fenravel.bbqpro.entity.Session;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, sharing one identity scope per entity type.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds the identity scope its DAO uses.
     */
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig channelDaoConfig;
    private final DaoConfig colorDaoConfig;
    private final DaoConfig presetDaoConfig;
    private final DaoConfig presetDetailDaoConfig;
    private final DaoConfig sessionDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig memoriesDaoConfig;
    private final DaoConfig alarmDaoConfig;
    private final DaoConfig remarkImgDaoConfig;

    private final DeviceDao deviceDao;
    private final ChannelDao channelDao;
    private final ColorDao colorDao;
    private final PresetDao presetDao;
    private final PresetDetailDao presetDetailDao;
    private final SessionDao sessionDao;
    private final HistoryDao historyDao;
    private final MemoriesDao memoriesDao;
    private final AlarmDao alarmDao;
    private final RemarkImgDao remarkImgDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's config unchanged, so the identity scope set up next belongs
        // to this session alone. A missing map entry would throw NullPointerException here.
        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        // With IdentityScopeType.None, no entities are cached; with Session, objects are cached by
        // key.
        deviceDaoConfig.initIdentityScope(type);

        channelDaoConfig = daoConfigMap.get(ChannelDao.class).clone();
        channelDaoConfig.initIdentityScope(type);

        colorDaoConfig = daoConfigMap.get(ColorDao.class).clone();
        colorDaoConfig.initIdentityScope(type);

        presetDaoConfig = daoConfigMap.get(PresetDao.class).clone();
        presetDaoConfig.initIdentityScope(type);

        presetDetailDaoConfig = daoConfigMap.get(PresetDetailDao.class).clone();
        presetDetailDaoConfig.initIdentityScope(type);

        sessionDaoConfig = daoConfigMap.get(SessionDao.class).clone();
        sessionDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        memoriesDaoConfig = daoConfigMap.get(MemoriesDao.class).clone();
        memoriesDaoConfig.initIdentityScope(type);

        alarmDaoConfig = daoConfigMap.get(AlarmDao.class).clone();
        alarmDaoConfig.initIdentityScope(type);

        remarkImgDaoConfig = daoConfigMap.get(RemarkImgDao.class).clone();
        remarkImgDaoConfig.initIdentityScope(type);

        // The configs are initialized before the DAOs are built, because each DAO takes its
        // identity scope from its config when it is constructed. Passing this lets ChannelDao and
        // HistoryDao hand the session to their entities.
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        channelDao = new ChannelDao(channelDaoConfig, this);
        colorDao = new ColorDao(colorDaoConfig, this);
        presetDao = new PresetDao(presetDaoConfig, this);
        presetDetailDao = new PresetDetailDao(presetDetailDaoConfig, this);
        sessionDao = new SessionDao(sessionDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        memoriesDao = new MemoriesDao(memoriesDaoConfig, this);
        alarmDao = new AlarmDao(alarmDaoConfig, this);
        remarkImgDao = new RemarkImgDao(remarkImgDaoConfig, this);

        // Maps each entity class to its DAO, so a call such as insert(channel) on the session is
        // routed to channelDao.
        registerDao(Device.class, deviceDao);
        registerDao(Channel.class, channelDao);
        registerDao(Color.class, colorDao);
        registerDao(Preset.class, presetDao);
        registerDao(PresetDetail.class, presetDetailDao);
        registerDao(Session.class, sessionDao);
        registerDao(History.class, historyDao);
        registerDao(Memories.class, memoriesDao);
        registerDao(Alarm.class, alarmDao);
        registerDao(RemarkImg.class, remarkImgDao);
    }

    /**
     * Each getter returns the same DAO instance every time for this session.
     */
    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public ChannelDao getChannelDao() {
        return channelDao;
    }

    public ColorDao getColorDao() {
        return colorDao;
    }

    public PresetDao getPresetDao() {
        return presetDao;
    }

    public PresetDetailDao getPresetDetailDao() {
        return presetDetailDao;
    }

    public SessionDao getSessionDao() {
        return sessionDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public MemoriesDao getMemoriesDao() {
        return memoriesDao;
    }

    public AlarmDao getAlarmDao() {
        return alarmDao;
    }

    public RemarkImgDao getRemarkImgDao() {
        return remarkImgDao;
    }
}
