package ru.tordenor.platform.imdg.iml.hazelcast.util;

import com.hazelcast.client.HazelcastClient;
import com.hazelcast.client.config.ClientConfig;
import com.hazelcast.client.config.ClientNetworkConfig;
import com.hazelcast.config.NearCacheConfig;
import com.hazelcast.core.HazelcastException;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Хелпер для создания ссылки на HazelcastInstance
 */
public final class HazelcastHelper {

	// SLF4J
	private static final Logger log = LoggerFactory.getLogger(HazelcastHelper.class);


	/** Таймаут соединения с кластером - 30 секунд */
	public static final int DEFAULT_CONNECTION_TIMEOUT_SEC = 30;

	/** Таймаут между попытками подключения к кластеру - 10 секунд */
	public static final int DEFAULT_CONNECTION_ATTEMPT_PERIOD_SEC = 10;

	/** Количество попыток соединения с кластером "бесконечно" много (вряд ли кому-то придёт в голову такое число попыток) */
	public static final int DEFAULT_CONNECTION_ATTEMPT_LIMIT = Integer.MAX_VALUE;

	/** Константа для тестов, чтобы не ждать 2 млрд лет, если IMDG не подключится */
	public static final int TEST_CONNECTION_ATTEMPT_LIMIT = 1;

	/** Название распределенной map, с помощью которой сигнализируется состояние системы очистки во всей IMDG (зреющая/работающая). */
	public static final String CLEARING_SYSTEM_MAP = "CLEARING_SYSTEM";

	/** Ключ, по которому флаг зрелости состояния системы определяется во всей IMDG. */
	public static final String STATE_OF_IMDG_SERVER = "IMDG.STATE";

	/**
	 * Получить клиентскую ссылку на кластер
	 *
	 * @param members строка, в которой через запятую перечислены хосты, на которых развернуты Hazelcast-сервера
	 * @param instanceName имя текущего экземпляра клиента
	 *
	 * @return сконфигурированная ссылка для подключения к Hazelcast
	 */
	public static ClientConfig getClientConfig (
	        final String members, final String login, final String password,
			String instanceName) {
		return getClientConfig(members, login, password, instanceName, null);
	}


	/**
	 * Получить клиентскую ссылку на кластер
	 *
	 * @param members строка, в которой через запятую перечислены хосты, на которых развернуты Hazelcast-сервера
	 * @param instanceName имя текущего экземпляра клиента
	 * @param nearCacheConfig - ближний кеш, используемый в рамках клиента
	 *
	 * @return сконфигурированная ссылка для подключения к Hazelcast
	 */
	public static ClientConfig getClientConfig (
	        final String members, final String login, String password,
			String instanceName, NearCacheConfig nearCacheConfig
	) {

		if (members == null) {
			throw new IllegalArgumentException("members must not be null!");
		}

		String[] mm = members.split(",");

		ClientNetworkConfig clientNetworkConfig = new ClientNetworkConfig();

		for (String m : mm) {
			// Elements are trimmed, so "a, b" adds "b" without its leading space.
			String address = m.trim();
			if (!address.isEmpty()) {
				clientNetworkConfig.addAddress(address);
			}
		}

		// "", " " or "," hold no address at all.
		if (clientNetworkConfig.getAddresses().isEmpty()) {
			throw new IllegalArgumentException("members must not be empty!");
		}

		ClientConfig config = new ClientConfig();
		config.setInstanceName(instanceName);
		config.setNetworkConfig(clientNetworkConfig);
		config.setProperty("hazelcast.logging.type", "slf4j");

		// имя и пароль для таблиц распределённого кэша
		config.getGroupConfig().setName(login);
		config.getGroupConfig().setPassword(password);

		// время ожидания подключения к Hazelcast - 30 секунд
		config.getNetworkConfig().setConnectionTimeout(DEFAULT_CONNECTION_TIMEOUT_SEC * 1000);
		// период между попытками подключения - 10 секунд
		config.getNetworkConfig().setConnectionAttemptPeriod(DEFAULT_CONNECTION_ATTEMPT_PERIOD_SEC * 1000);
		// количество попыток соединения с кластером "бесконечно" много (вряд ли кому-то придёт в голову такое число попыток)
		config.getNetworkConfig().setConnectionAttemptLimit(DEFAULT_CONNECTION_ATTEMPT_LIMIT);

		// The near cache is optional, and the four-argument overload passes null here.
		if (nearCacheConfig != null) {
			config.addNearCacheConfig(nearCacheConfig);
		}

		return config;
	}

	/**
	 * Создание экземпляра {@link HazelcastInstance} с проверкой на зрелость распределённой системы,
	 * которая может отсутствовать на момент подключения. Стратегия ожидания зрелости при этом <b>бесконечная</b>.
	 */
	public HazelcastInstance makeHazelcastClientAndWaitTillReady(ClientConfig hzClientConfig) {
		boolean done = false;
		HazelcastInstance instance = null;
		while (!done) {
			try {
				instance = HazelcastClient.newHazelcastClient(hzClientConfig);
				waitTillReadyState(instance);
				log.info("Hazelcast: TextErrorService done");
				done = true;
			}
			catch (InterruptedException e) {
				// Restores the interrupt flag before rethrowing so callers further up still see
				// the interrupt.
				Thread.currentThread().interrupt();
				throw new RuntimeException("Thread interrupted when waiting storage ready.", e);
			}
			catch (Exception e) {
				log.info(String.format("Waiting Hazelcast: %s -> %s", e.getClass().getSimpleName(), e.getMessage()));
				// The client of a failed attempt is shut down, so retries leave no live clients and free its name.
				if (instance != null) {
					instance.shutdown();
					instance = null;
				}
				try {
					Thread.sleep(100);
				}
				catch (InterruptedException ignored) {
					Thread.currentThread().interrupt();
					throw new RuntimeException("Thread interrupted.", e);
				}
			}
		}
		return instance;
	}

	/**
	 * Метод ожидает готовности IMDG по связи и возможности чтения данных
	 */
	public static void waitTillReadyState(HazelcastInstance hazelcast) throws InterruptedException {
		int sleepCount = 0;
		try {
			// A missing key reads as false, so this waits until some node calls
			// imdgSystem_setStorageState(true, ...).
			while (!getIdmgState(hazelcast)) {
                // Logs on the first pass and then every 30th, which is about every 3 seconds with
                // the 100 ms sleep.
                if (sleepCount++ % 30 == 0) {
					log.info("Wait till IMDG be ready...");
				}
                // юзаем константный период
                Thread.sleep(100);
            }
			log.info("IMDG connected!");
		}
		catch (HazelcastException hcEx) {
			// A cause of InterruptedException is rethrown as InterruptedException, so the caller
			// stops retrying instead of treating it as a connection failure.
			if (hcEx.getCause() instanceof InterruptedException) {
				throw new InterruptedException("Can not obtain IMDG for check state, cause has interrupted. " + hcEx);
			}
			else {
				throw hcEx;
			}
		}
	}


	/**
	 * Проверка состояния IMDG в пределах <b>основного</b> сеанса подключения к
	 * IMDG, непосредственно используемого для получение ссылок на экземпляры IMap.
	 * @param hazelcast основной сеанс подключения
	 * @return статус IMDG о том, готов ли он осуществлять бизнес-функции.
	 * @see #imdgSystem_setStorageState(boolean, HazelcastInstance)
	 */
	public static boolean getIdmgState(HazelcastInstance hazelcast) {
		// получаем признак зрелости хранилища
		IMap<String, String> systemMap = hazelcast.getMap(CLEARING_SYSTEM_MAP);
		// Boolean.valueOf ignores case and returns false for null or any text other than "true".
		return Boolean.valueOf(systemMap.get(STATE_OF_IMDG_SERVER));
	}

	/**
	 * Выставляет сигнальный флаг для/в IMDG о состоянии системы (зреющей/начавшая работу).<br/>
	 * Данный флаг нужно проверить (get-аим) на значение true, чтобы не начать использовать IMap, которые ещё не готовы.
	 * @param val true - можно запускать все модули, в том числе распределённые. False - не начинать запускать остальные модули системы.
	 * @see #waitTillReadyState(HazelcastInstance) ожидание зрелости
	 */
	public static void imdgSystem_setStorageState(boolean val, HazelcastInstance hazelcast) {
		IMap<String, String> systemMap = hazelcast.getMap(CLEARING_SYSTEM_MAP);
		// The flag is stored as the string "true" or "false" and read back by getIdmgState.
		systemMap.set(STATE_OF_IMDG_SERVER, Boolean.toString(val));
	}



}
